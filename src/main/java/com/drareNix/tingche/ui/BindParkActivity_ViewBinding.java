/*
 * Connects BindParkActivity to its layout. The constructor finds each required view under source,
 * casts it and stores it in a field of the activity. Clicks on the plate number, driving license
 * and faceBefore views are routed to the activity's onViewClicked. unbind clears those fields and
 * the three listeners, and a second call throws because target is already null.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.KeyboardInputView;
import com.qhzhtc.tingche.R;

public class BindParkActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null here to detect a repeated call.
   */
  private BindParkActivity target;

  /**
   * Kept only so unbind can detach the click listener; the typed copy on the activity is cleared
   * separately. The same holds for the two view fields below.
   */
  private View plateNoView;

  private View drivingLicenseView;

  private View faceBeforeView;

  @UiThread
  public BindParkActivity_ViewBinding(final BindParkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the untyped view is
    // needed both for the cast field and for the listener. The description names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.plateNo, "field 'plateNo' and method 'onViewClicked'");
    target.plateNo = Utils.castView(view, R.id.plateNo, "field 'plateNo'", TextView.class);
    plateNoView = view;
    // The debouncing wrapper drops rapid repeated clicks. onViewClicked receives the clicked view,
    // so one method serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views only become fields and get no listener, so unbind has nothing to detach for
    // them.
    target.parkingAuditFail = Utils.findRequiredViewAsType(source, R.id.parking_audit_fail, "field 'parkingAuditFail'", LinearLayout.class);
    target.auditStatus = Utils.findRequiredViewAsType(source, R.id.audit_status, "field 'auditStatus'", TextView.class);
    target.errorCode = Utils.findRequiredViewAsType(source, R.id.errorCode, "field 'errorCode'", TextView.class);
    target.monthlyPayment = Utils.findRequiredViewAsType(source, R.id.monthly_payment, "field 'monthlyPayment'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.commitStub = Utils.findRequiredViewAsType(source, R.id.commit_view_stub, "field 'commitStub'", ViewStub.class);
    target.keyboardInputView = Utils.findRequiredViewAsType(source, R.id.keyboardInputView, "field 'keyboardInputView'", KeyboardInputView.class);
    target.unbindEquipment = Utils.findRequiredViewAsType(source, R.id.unbind_equipment, "field 'unbindEquipment'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.driving_license, "field 'drivingLicense' and method 'onViewClicked'");
    target.drivingLicense = Utils.castView(view, R.id.driving_license, "field 'drivingLicense'", ImageView.class);
    drivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceBefore, "field 'faceBefore' and method 'onViewClicked'");
    target.faceBefore = Utils.castView(view, R.id.faceBefore, "field 'faceBefore'", ImageView.class);
    faceBeforeView = view;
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
    BindParkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above, even if a
    // later step here throws.
    this.target = null;

    target.plateNo = null;
    target.parkingAuditFail = null;
    target.auditStatus = null;
    target.errorCode = null;
    target.monthlyPayment = null;
    target.viewStub = null;
    target.commitStub = null;
    target.keyboardInputView = null;
    target.unbindEquipment = null;
    target.drivingLicense = null;
    target.faceBefore = null;

    // Listeners are removed before the saved views are dropped, so the views no longer hold the
    // anonymous listeners, which reference the activity.
    plateNoView.setOnClickListener(null);
    plateNoView = null;
    drivingLicenseView.setOnClickListener(null);
    drivingLicenseView = null;
    faceBeforeView.setOnClickListener(null);
    faceBeforeView = null;
  }
}
