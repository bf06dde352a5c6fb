/*
 * Binds ComplaintCommitActivity's five annotated fields to views looked up by id in the source
 * view, and routes clicks on plateNo, choiceVehicle and commit to onViewClicked, which tells them
 * apart by id. plateNo and choiceVehicle serve both as fields and as click targets, while commit
 * is only a click target. unbind nulls the fields and removes all three listeners, and may run
 * only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.UploadPictureLayout;
import com.qhzhtc.tingche.R;

public class ComplaintCommitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ComplaintCommitActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View plateNoView;

  private View choiceVehicleView;

  private View commitView;

  @UiThread
  public ComplaintCommitActivity_ViewBinding(final ComplaintCommitActivity target, View source) {
    this.target = target;

    View view;
    target.inputView = Utils.findRequiredViewAsType(source, R.id.keyboardInputView, "field 'inputView'", KeyboardInputView.class);
    // One lookup serves both the field and the click listener; castView throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.plateNo, "field 'plateNo' and method 'onViewClicked'");
    target.plateNo = Utils.castView(view, R.id.plateNo, "field 'plateNo'", TextView.class);
    plateNoView = view;
    // Debouncing ignores rapid repeat clicks before forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choiceVehicle, "field 'choiceVehicle' and method 'onViewClicked'");
    target.choiceVehicle = Utils.castView(view, R.id.choiceVehicle, "field 'choiceVehicle'", TextView.class);
    choiceVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uploadPictureLayout = Utils.findRequiredViewAsType(source, R.id.uploadPictureLayout, "field 'uploadPictureLayout'", UploadPictureLayout.class);
    target.parkingReportMsg = Utils.findRequiredViewAsType(source, R.id.parking_report_message, "field 'parkingReportMsg'", EditText.class);
    // commit has no field, only the click listener.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintCommitActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
    target.plateNo = null;
    target.choiceVehicle = null;
    target.uploadPictureLayout = null;
    target.parkingReportMsg = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    plateNoView.setOnClickListener(null);
    plateNoView = null;
    choiceVehicleView.setOnClickListener(null);
    choiceVehicleView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
