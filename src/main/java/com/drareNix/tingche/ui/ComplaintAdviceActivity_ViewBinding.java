/*
 * Looks up each required view by id in the inflated layout and assigns it to the activity's
 * fields. The clickable views are kept so unbind can detach their listeners. unbind may run once;
 * a second call throws.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Wires the annotated fields and the parking_area, parking_name, report_model and submit clicks to
 * the activity.
 */
public class ComplaintAdviceActivity_ViewBinding implements Unbinder {
  private ComplaintAdviceActivity target;

  private View viewParkingArea;

  private View viewParkingName;

  private View viewReportModel;

  private View viewSubmit;

  @UiThread
  public ComplaintAdviceActivity_ViewBinding(final ComplaintAdviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.parking_area, "field 'parkingArea' and method 'onViewClicked'");
    target.parkingArea = Utils.castView(view, R.id.parking_area, "field 'parkingArea'", TextView.class);
    viewParkingArea = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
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
    // These two views take no clicks, so only the fields are set.
    target.parkingReportMessage = Utils.findRequiredViewAsType(source, R.id.parking_report_message, "field 'parkingReportMessage'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.report_model, "field 'reportModel' and method 'onViewClicked'");
    target.reportModel = Utils.castView(view, R.id.report_model, "field 'reportModel'", TextView.class);
    viewReportModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit has no field; the view is kept only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    ComplaintAdviceActivity target = this.target;
    // A second call fails fast instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity.
    target.parkingArea = null;
    target.parkingName = null;
    target.parkingReportMessage = null;
    target.recyclerView = null;
    target.reportModel = null;

    viewParkingArea.setOnClickListener(null);
    viewParkingArea = null;
    viewParkingName.setOnClickListener(null);
    viewParkingName = null;
    viewReportModel.setOnClickListener(null);
    viewReportModel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
