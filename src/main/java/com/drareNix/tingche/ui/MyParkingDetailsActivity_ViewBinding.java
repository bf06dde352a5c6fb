/*
 * Attaches MyParkingDetailsActivity to its layout: the constructor looks up twenty-one views by id
 * into the activity's fields and gives returnPark and releasePark click listeners that pass the
 * clicked view to onViewClicked. The two clicked views are also saved here, and unbind uses them,
 * together with target, to clear the activity's fields and detach both listeners once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.MyGridView;
import com.qhzhtc.tingche.R;

/**
 * Each instance binds one activity once; after unbind it cannot be reused.
 */
public class MyParkingDetailsActivity_ViewBinding implements Unbinder {
  private MyParkingDetailsActivity target;

  /**
   * returnParkView and releaseParkView are kept only so unbind can remove their listeners.
   */
  private View returnParkView;

  private View releaseParkView;

  /**
   * Runs on the UI thread with source already holding the inflated layout; a lookup that finds no
   * view, or one of another type, throws and leaves the fields set so far in place.
   */
  @UiThread
  public MyParkingDetailsActivity_ViewBinding(final MyParkingDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The time view is found by the id from android.support.v4.R, not the app's R, so the layout
    // must contain a view with that id.
    target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
    target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnPark, "field 'returnPark' and method 'onViewClicked'");
    // The found view is cast to TextView for the field and reused for the listener, so one lookup
    // serves both.
    target.returnPark = Utils.castView(view, R.id.returnPark, "field 'returnPark'", TextView.class);
    returnParkView = view;
    // Debouncing ignores a click that comes before the main thread re-enables clicking, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.customerService = Utils.findRequiredViewAsType(source, R.id.customerService, "field 'customerService'", TextView.class);
    target.leaseTime = Utils.findRequiredViewAsType(source, R.id.leaseTime, "field 'leaseTime'", TextView.class);
    target.leaseendTime = Utils.findRequiredViewAsType(source, R.id.leaseendTime, "field 'leaseendTime'", TextView.class);
    target.nopt = Utils.findRequiredViewAsType(source, R.id.nopt, "field 'nopt'", TextView.class);
    target.mediaGridView = Utils.findRequiredViewAsType(source, R.id.mediaGridView, "field 'mediaGridView'", MyGridView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    target.releaseTime = Utils.findRequiredViewAsType(source, R.id.releaseTime, "field 'releaseTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    target.licensePlate = Utils.findRequiredViewAsType(source, R.id.licensePlate, "field 'licensePlate'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.parkprice = Utils.findRequiredViewAsType(source, R.id.parkprice, "field 'parkprice'", TextView.class);
    target.parkingLayout = Utils.findRequiredViewAsType(source, R.id.parkingLayout, "field 'parkingLayout'", LinearLayout.class);
    target.tenantinfo = Utils.findRequiredViewAsType(source, R.id.tenantinfo, "field 'tenantinfo'", LinearLayout.class);
    // releasePark is the last lookup, so if it fails, every other field is already set.
    view = Utils.findRequiredView(source, R.id.releasePark, "field 'releasePark' and method 'onViewClicked'");
    target.releasePark = Utils.castView(view, R.id.releasePark, "field 'releasePark'", Button.class);
    releaseParkView = view;
    // Both listeners call the same method; onViewClicked tells returnPark from releasePark only by
    // the view it receives.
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
    MyParkingDetailsActivity target = this.target;
    // target is nulled before anything else, so a second unbind stops at this check instead of
    // failing on the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.garageName = null;
    target.address = null;
    target.time = null;
    target.parkNo = null;
    target.returnPark = null;
    target.customerService = null;
    target.leaseTime = null;
    target.leaseendTime = null;
    target.nopt = null;
    target.mediaGridView = null;
    target.imageLayout = null;
    target.releaseTime = null;
    target.endTime = null;
    target.username = null;
    target.userphone = null;
    target.licensePlate = null;
    target.income = null;
    target.parkprice = null;
    target.parkingLayout = null;
    target.tenantinfo = null;
    target.releasePark = null;

    // Detaching the listeners removes their captured reference to the activity from the views.
    returnParkView.setOnClickListener(null);
    returnParkView = null;
    releaseParkView.setOnClickListener(null);
    releaseParkView = null;
  }
}
