/*
 * Attaches the price rule row holder to its single text view: the constructor finds the view with
 * ID parking_price_rule and stores it in priceRule, and unbind nulls that field after checking
 * that the binding was not already cleared.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ParkingContentAdapter$PriceRuleHolder_ViewBinding implements Unbinder {
  private ParkingContentAdapter.PriceRuleHolder target;

  @UiThread
  public ParkingContentAdapter$PriceRuleHolder_ViewBinding(ParkingContentAdapter.PriceRuleHolder target,
      View source) {
    this.target = target;

    target.priceRule = Utils.findRequiredViewAsType(source, R.id.parking_price_rule, "field 'priceRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingContentAdapter.PriceRuleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceRule = null;
  }
}
