/*
 * Fills a consumption row holder's time, payType and price TextViews from the row view, and sets
 * them back to null in unbind. A lookup fails if the id is missing or the view is not a TextView.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

/**
 * Binds a consumption record row: its time, pay type and amount.
 */
public class ConsumptionFragment$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only between the constructor and unbind.
   */
  private ConsumptionFragment.CurrencyAdapter.ViewHolder target;

  @UiThread
  public ConsumptionFragment$CurrencyAdapter$ViewHolder_ViewBinding(ConsumptionFragment.CurrencyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, PaymentResources.id.time, "field 'time'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, PaymentResources.id.pay_type, "field 'payType'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, PaymentResources.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionFragment.CurrencyAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. target is set to null first, so a repeat call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.payType = null;
    target.price = null;
  }
}
