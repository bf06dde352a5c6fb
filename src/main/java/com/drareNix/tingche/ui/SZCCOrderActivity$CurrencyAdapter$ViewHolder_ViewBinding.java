/*
 * Fills the three text views of one rental order row into its view holder from the row's layout.
 * On unbind it nulls them and drops the holder, so a second unbind fails. Each lookup is required,
 * so a layout missing one of the ids fails at bind time.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class SZCCOrderActivity$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SZCCOrderActivity.CurrencyAdapter.ViewHolder target;

  @UiThread
  public SZCCOrderActivity$CurrencyAdapter$ViewHolder_ViewBinding(
      SZCCOrderActivity.CurrencyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.carNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZCCOrderActivity.CurrencyAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNo = null;
    target.time = null;
    target.state = null;
  }
}
