/*
 * Binds eight views of ParkingReportDetailActivity into its fields by resource id, then clears
 * them again. The constructor looks up each id under source and casts the view to its field's
 * type. unbind nulls the same eight fields and drops the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ParkingReportDetailActivity_ViewBinding implements Unbinder {
  private ParkingReportDetailActivity target;

  @UiThread
  public ParkingReportDetailActivity_ViewBinding(ParkingReportDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view has another type.
    // The quoted field name goes into that error message.
    target.parkingArea = Utils.findRequiredViewAsType(source, R.id.parking_area, "field 'parkingArea'", TextView.class);
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parkingName'", TextView.class);
    target.parkingPlatNumber = Utils.findRequiredViewAsType(source, R.id.parking_plate_number, "field 'parkingPlatNumber'", EditText.class);
    target.parkingReportMessage = Utils.findRequiredViewAsType(source, R.id.parking_report_message, "field 'parkingReportMessage'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.plateNo = Utils.findRequiredViewAsType(source, R.id.parking_number, "field 'plateNo'", TextView.class);
    target.replayState = Utils.findRequiredViewAsType(source, R.id.replay_state, "field 'replayState'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind stops at the check
    // above instead of touching the activity again.
    this.target = null;

    target.parkingArea = null;
    target.parkingName = null;
    target.parkingPlatNumber = null;
    target.parkingReportMessage = null;
    target.recyclerView = null;
    target.plateNo = null;
    target.replayState = null;
    target.group = null;
  }
}
