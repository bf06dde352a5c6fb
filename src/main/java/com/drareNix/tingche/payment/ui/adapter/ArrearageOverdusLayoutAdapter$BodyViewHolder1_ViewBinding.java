/*
 * Binds and releases the three views of a BodyViewHolder1 row. The constructor looks up each view
 * in the row's root by its PaymentResources id and stores it in the holder's field. unbind clears
 * the same fields and can run only once per binding.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.view.PriceTextView;

public class ArrearageOverdusLayoutAdapter$BodyViewHolder1_ViewBinding implements Unbinder {
  private ArrearageOverdusLayoutAdapter.BodyViewHolder1 target;

  @UiThread
  public ArrearageOverdusLayoutAdapter$BodyViewHolder1_ViewBinding(
      ArrearageOverdusLayoutAdapter.BodyViewHolder1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the row layout must contain all three views.
    target.startTime = Utils.findRequiredViewAsType(source, PaymentResources.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, PaymentResources.id.end_time, "field 'endTime'", TextView.class);
    target.exchangeType = Utils.findRequiredViewAsType(source, PaymentResources.id.exchange_type, "field 'exchangeType'", PriceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageOverdusLayoutAdapter.BodyViewHolder1 target = this.target;
    // this.target is cleared before the fields are nulled, so a repeated unbind fails with this
    // message instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTime = null;
    target.endTime = null;
    target.exchangeType = null;
  }
}
