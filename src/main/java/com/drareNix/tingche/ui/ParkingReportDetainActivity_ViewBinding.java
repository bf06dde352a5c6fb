/*
 * Connects the report form's views to the activity's fields when constructed and undoes that in
 * unbind. Each view is looked up by id, and the lookup throws if a required view is missing or has
 * the wrong type. The four clickable views are kept so unbind can detach their listeners. unbind
 * may run only once and clears every field the constructor set.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds the report form's views and sends clicks on area, car park, submit and plate to
 * onViewClicked.
 */
public class ParkingReportDetainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where clearing it makes a second unbind throw.
   */
  private ParkingReportDetainActivity target;

  /**
   * Each clickable view is kept, beside the field it was cast into, so its listener can be removed
   * in unbind.
   */
  private View viewParkingArea;

  private View viewParkingName;

  private View viewSubmit;

  private View viewParkingNumber;

  @UiThread
  public ParkingReportDetainActivity_ViewBinding(final ParkingReportDetainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.parking_area, "field 'parkingArea' and method 'onViewClicked'");
    target.parkingArea = Utils.castView(view, R.id.parking_area, "field 'parkingArea'", TextView.class);
    viewParkingArea = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking_name, "field 'parkingName' and method 'onViewClicked'");
    target.parkingName = Utils.castView(view, R.id.parking_name, "field 'parkingName'", TextView.class);
    viewParkingName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable fields need only a lookup and a type check, so no View reference is kept for
    // them.
    target.parkingPlatNumber = Utils.findRequiredViewAsType(source, R.id.parking_plate_number, "field 'parkingPlatNumber'", EditText.class);
    target.parkingReportMessage = Utils.findRequiredViewAsType(source, R.id.parking_report_message, "field 'parkingReportMessage'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The parking_number view is bound into plateNo.
    view = Utils.findRequiredView(source, R.id.parking_number, "field 'plateNo' and method 'onViewClicked'");
    target.plateNo = Utils.castView(view, R.id.parking_number, "field 'plateNo'", TextView.class);
    viewParkingNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.keyboardStub = Utils.findRequiredViewAsType(source, R.id.keyboard_stub, "field 'keyboardStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.plateNumberLayout = Utils.findRequiredViewAsType(source, R.id.plateNumberLayout, "field 'plateNumberLayout'", LinearLayout.class);
    // Bound as a plain View, so no type is checked.
    target.parking_plate_line = Utils.findRequiredView(source, R.id.parking_plate_line, "field 'parking_plate_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingReportDetainActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.parkingArea = null;
    target.parkingName = null;
    target.parkingPlatNumber = null;
    target.parkingReportMessage = null;
    target.recyclerView = null;
    target.plateNo = null;
    target.keyboardStub = null;
    target.submit = null;
    target.plateNumberLayout = null;
    target.parking_plate_line = null;

    // Listeners are removed from the kept views so those views no longer reach the activity.
    viewParkingArea.setOnClickListener(null);
    viewParkingArea = null;
    viewParkingName.setOnClickListener(null);
    viewParkingName = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewParkingNumber.setOnClickListener(null);
    viewParkingNumber = null;
  }
}
