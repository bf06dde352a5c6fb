/*
 * Binds and releases the five views of one coupon row: the card container, the price, the
 * requirement text and the two date texts. The views are found by PaymentResources id when the
 * holder is created and nulled by unbind, which throws if called a second time.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

public class MyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponAdapter.ViewHolder target;

  @UiThread
  public MyCouponAdapter$ViewHolder_ViewBinding(MyCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // couponItem must be a ConstraintLayout, because the adapter reads its layout params on every
    // bind to set the card's margins.
    target.couponItem = Utils.findRequiredViewAsType(source, PaymentResources.id.coupon_item, "field 'couponItem'", ConstraintLayout.class);
    target.price = Utils.findRequiredViewAsType(source, PaymentResources.id.price, "field 'price'", TextView.class);
    target.require = Utils.findRequiredViewAsType(source, PaymentResources.id.require, "field 'require'", TextView.class);
    target.getTime = Utils.findRequiredViewAsType(source, PaymentResources.id.getTime, "field 'getTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, PaymentResources.id.endTime, "field 'endTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws here instead of touching a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponItem = null;
    target.price = null;
    target.require = null;
    target.getTime = null;
    target.endTime = null;
  }
}
