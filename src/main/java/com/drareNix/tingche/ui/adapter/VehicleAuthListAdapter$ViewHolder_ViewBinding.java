/*
 * Finds the plate text view and the delete, approval and payment image views of a vehicle list row
 * and stores them in its holder; unbind sets all four to null and throws if called a second time.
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

public class VehicleAuthListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleAuthListAdapter.ViewHolder target;

  @UiThread
  public VehicleAuthListAdapter$ViewHolder_ViewBinding(VehicleAuthListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    // Field names differ from the ids here: approvePlat holds vehicle_approve_plat and paymentPlat
    // holds monthly_payment_plat.
    target.approvePlat = Utils.findRequiredViewAsType(source, R.id.vehicle_approve_plat, "field 'approvePlat'", ImageView.class);
    target.paymentPlat = Utils.findRequiredViewAsType(source, R.id.monthly_payment_plat, "field 'paymentPlat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAuthListAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so the null check catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plate = null;
    target.delete = null;
    target.approvePlat = null;
    target.paymentPlat = null;
  }
}
