/*
 * Binds the activity's four text views and its commit button from the inflated view tree, then
 * undoes that in unbind. The constructor writes into the activity's package-private fields. unbind
 * clears those fields and detaches the click listener, so a binding can be unbound only once,
 * after its views are no longer used.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds MonthlyPaymentSuccessActivity's views from its layout and routes its clicks to onViewClicked.
 */
public class MonthlyPaymentSuccessActivity_ViewBinding implements Unbinder {
  private MonthlyPaymentSuccessActivity target;

  private View commitView;

  @UiThread
  public MonthlyPaymentSuccessActivity_ViewBinding(final MonthlyPaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout and these
    // fields must stay in step.
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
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
    MonthlyPaymentSuccessActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNumber = null;
    target.startTime = null;
    target.duration = null;
    target.price = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
