/*
 * Binds CarOwnerServiceActivity's ButterKnife field and click handler. The location TextView is
 * assigned to its field, and the four service entries get debouncing listeners that all call
 * onViewClicked, which tells them apart by view id. Each entry view is kept so unbind can detach
 * its listener. unbind may run once; a second call throws IllegalStateException.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class CarOwnerServiceActivity_ViewBinding implements Unbinder {
  private CarOwnerServiceActivity target;

  private View circumeGasView;

  private View circumeChargingView;

  private View circumCarView;

  private View circumWashView;

  @UiThread
  public CarOwnerServiceActivity_ViewBinding(final CarOwnerServiceActivity target, View source) {
    this.target = target;

    View view;
    // The location text is bound as a field only; the four entries are bound for clicks only and
    // are never assigned to activity fields.
    target.circumLocation = Utils.findRequiredViewAsType(source, R.id.circum_location, "field 'circumLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circume_gas, "method 'onViewClicked'");
    circumeGasView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circume_charging, "method 'onViewClicked'");
    circumeChargingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circum_car, "method 'onViewClicked'");
    circumCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circum_wash, "method 'onViewClicked'");
    circumWashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws. It then nulls the location field and detaches
   * and drops each entry listener this binding set.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarOwnerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circumLocation = null;

    circumeGasView.setOnClickListener(null);
    circumeGasView = null;
    circumeChargingView.setOnClickListener(null);
    circumeChargingView = null;
    circumCarView.setOnClickListener(null);
    circumCarView = null;
    circumWashView.setOnClickListener(null);
    circumWashView = null;
  }
}
