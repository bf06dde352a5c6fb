/*
 * Binds the five views of a coupon row into the fields of a
 * SelectCouponActivity.CurrencyAdapter.ViewHolder, and clears them again on unbind. The
 * constructor looks up each id inside the row view. Utils.findRequiredViewAsType fails when a view
 * is missing or has the wrong type, and the quoted field name goes into its message. unbind drops
 * the target reference and then nulls each field.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

public class SelectCouponActivity$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCouponActivity.CurrencyAdapter.ViewHolder target;

  @UiThread
  public SelectCouponActivity$CurrencyAdapter$ViewHolder_ViewBinding(SelectCouponActivity.CurrencyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.couponItem = Utils.findRequiredViewAsType(source, PaymentResources.id.coupon_item, "field 'couponItem'", ConstraintLayout.class);
    target.price = Utils.findRequiredViewAsType(source, PaymentResources.id.price, "field 'price'", TextView.class);
    target.require = Utils.findRequiredViewAsType(source, PaymentResources.id.require, "field 'require'", TextView.class);
    target.getTime = Utils.findRequiredViewAsType(source, PaymentResources.id.getTime, "field 'getTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, PaymentResources.id.endTime, "field 'endTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity.CurrencyAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponItem = null;
    target.price = null;
    target.require = null;
    target.getTime = null;
    target.endTime = null;
  }
}
