/*
 * Binds and releases the six views of the order list's ViewHolder. The constructor looks up each
 * view by id in the item view and stores it in the matching holder field; unbind clears those
 * fields and the stored target, and can succeed only once.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

public class CurrentOrderFragment$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurrentOrderFragment.CurrencyAdapter.ViewHolder target;

  @UiThread
  public CurrentOrderFragment$CurrencyAdapter$ViewHolder_ViewBinding(CurrentOrderFragment.CurrencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, PaymentResources.id.title, "field 'title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, PaymentResources.id.state, "field 'state'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, PaymentResources.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, PaymentResources.id.endTime, "field 'endTime'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, PaymentResources.id.price, "field 'price'", TextView.class);
    target.parkGuarant = Utils.findRequiredViewAsType(source, PaymentResources.id.parkGuarant, "field 'parkGuarant'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentOrderFragment.CurrencyAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently succeeding, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields drops its references to the item's views.
    target.title = null;
    target.state = null;
    target.startTime = null;
    target.endTime = null;
    target.price = null;
    target.parkGuarant = null;
  }
}
