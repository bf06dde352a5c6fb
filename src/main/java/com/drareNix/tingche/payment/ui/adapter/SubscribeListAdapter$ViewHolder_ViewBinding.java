/*
 * Fills a row holder's three text fields (cname, payment and stopTime) from the row view, and sets
 * them back to null in unbind. Each lookup fails if the id is missing or the view is not a
 * TextView.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

/**
 * Binds an arrears row: the car park, the amount owed and the entry time with the duration.
 */
public class SubscribeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only between the constructor and unbind.
   */
  private SubscribeListAdapter.ViewHolder target;

  @UiThread
  public SubscribeListAdapter$ViewHolder_ViewBinding(SubscribeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cname = Utils.findRequiredViewAsType(source, PaymentResources.id.cname, "field 'cname'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, PaymentResources.id.payment, "field 'payment'", TextView.class);
    target.stopTime = Utils.findRequiredViewAsType(source, PaymentResources.id.stop_time, "field 'stopTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. target is set to null before the fields are cleared, so this
    // check catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cname = null;
    target.payment = null;
    target.stopTime = null;
  }
}
