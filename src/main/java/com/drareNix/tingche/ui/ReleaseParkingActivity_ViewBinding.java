/*
 * Binds ReleaseParkingActivity's annotated views. The constructor looks up each id in the source
 * view and casts it to its field type. For the two time labels and the release button it also
 * installs a debouncing click listener that forwards to onViewClicked. unbind clears the target,
 * every bound field and those three listeners.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.MyGridView;
import com.qhzhtc.tingche.R;

public class ReleaseParkingActivity_ViewBinding implements Unbinder {
  private ReleaseParkingActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View mystartTimeView;

  private View myendTimeView;

  private View releaseParkView;

  @UiThread
  public ReleaseParkingActivity_ViewBinding(final ReleaseParkingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout.
    target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
    target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
    target.garageAddress = Utils.findRequiredViewAsType(source, R.id.garageAddress, "field 'garageAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mystartTime, "field 'mystartTime' and method 'onViewClicked'");
    target.mystartTime = Utils.castView(view, R.id.mystartTime, "field 'mystartTime'", TextView.class);
    mystartTimeView = view;
    // Debounced so that rapid repeat taps do not open several pickers or send several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myendTime, "field 'myendTime' and method 'onViewClicked'");
    target.myendTime = Utils.castView(view, R.id.myendTime, "field 'myendTime'", TextView.class);
    myendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.totalprice = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalprice'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.mediaGridView = Utils.findRequiredViewAsType(source, R.id.mediaGridView, "field 'mediaGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.releasePark, "field 'releasePark' and method 'onViewClicked'");
    target.releasePark = Utils.castView(view, R.id.releasePark, "field 'releasePark'", Button.class);
    releaseParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseParkingActivity target = this.target;
    // Clearing the target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.garageName = null;
    target.parkNo = null;
    target.garageAddress = null;
    target.mystartTime = null;
    target.myendTime = null;
    target.totalprice = null;
    target.remarks = null;
    target.mediaGridView = null;
    target.releasePark = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // callbacks.
    mystartTimeView.setOnClickListener(null);
    mystartTimeView = null;
    myendTimeView.setOnClickListener(null);
    myendTimeView = null;
    releaseParkView.setOnClickListener(null);
    releaseParkView = null;
  }
}
