/*
 * Wires the name, parkNo and state TextViews of a CurrencyAdapter row holder to views in an
 * inflated row, and clears them on unbind. Each lookup is required, so a row layout lacking one of
 * these ids fails at construction.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class MyParkingActivity$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyParkingActivity.CurrencyAdapter.ViewHolder target;

  @UiThread
  public MyParkingActivity$CurrencyAdapter$ViewHolder_ViewBinding(MyParkingActivity.CurrencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParkingActivity.CurrencyAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.parkNo = null;
    target.state = null;
  }
}
