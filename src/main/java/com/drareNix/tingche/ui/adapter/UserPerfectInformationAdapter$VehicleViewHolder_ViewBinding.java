/*
 * Fills the vehicle row holder with its plate-number text view and two image views found under the
 * row, and clears them on unbind, which may run only once.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class UserPerfectInformationAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  private UserPerfectInformationAdapter.VehicleViewHolder target;

  @UiThread
  public UserPerfectInformationAdapter$VehicleViewHolder_ViewBinding(UserPerfectInformationAdapter.VehicleViewHolder target,
      View source) {
    this.target = target;

    target.parkingNumber = Utils.findRequiredViewAsType(source, R.id.parking_number, "field 'parkingNumber'", TextView.class);
    target.drivingLicense = Utils.findRequiredViewAsType(source, R.id.driving_license, "field 'drivingLicense'", ImageView.class);
    // The view with id faceBefore is stored in the field named baceBefore, and the quoted name in
    // the error message follows the field.
    target.baceBefore = Utils.findRequiredViewAsType(source, R.id.faceBefore, "field 'baceBefore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPerfectInformationAdapter.VehicleViewHolder target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingNumber = null;
    target.drivingLicense = null;
    target.baceBefore = null;
  }
}
