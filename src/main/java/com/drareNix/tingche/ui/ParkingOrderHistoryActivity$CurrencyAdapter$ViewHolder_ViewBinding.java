/*
 * Binds the four TextViews of one history row into a ParkingOrderHistoryActivity adapter
 * ViewHolder and clears them on unbind. The constructor runs when the ViewHolder calls
 * ButterKnife.bind on the inflated row view. A second unbind is rejected.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ParkingOrderHistoryActivity$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkingOrderHistoryActivity.CurrencyAdapter.ViewHolder target;

  @UiThread
  public ParkingOrderHistoryActivity$CurrencyAdapter$ViewHolder_ViewBinding(
      ParkingOrderHistoryActivity.CurrencyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or is not a TextView, so the
    // error surfaces as soon as the holder is constructed.
    target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
    target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingOrderHistoryActivity.CurrencyAdapter.ViewHolder target = this.target;
    // The first unbind nulled target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.garageName = null;
    target.parkNo = null;
    target.time = null;
    target.price = null;
  }
}
