/*
 * Wires the six child views of one order-list row into the fields of
 * RecommendedFragment.CurrencyAdapter.ViewHolder, and clears them again in unbind.
 * ButterKnife.bind in the holder's constructor reaches this class. Each lookup fails at once if a
 * view id is missing or has the wrong type.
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

public class RecommendedFragment$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendedFragment.CurrencyAdapter.ViewHolder target;

  @UiThread
  public RecommendedFragment$CurrencyAdapter$ViewHolder_ViewBinding(
      RecommendedFragment.CurrencyAdapter.ViewHolder target, View source) {
    // Kept so that unbind can find the holder; it is set back to null in unbind.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // the quoted field name appears in that error.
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
    RecommendedFragment.CurrencyAdapter.ViewHolder target = this.target;
    // A second unbind call hits this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.state = null;
    target.startTime = null;
    target.endTime = null;
    target.price = null;
    target.parkGuarant = null;
  }
}
