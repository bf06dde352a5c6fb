/*
 * Fills the history activity's empty-state layout and pull-to-refresh list fields from the view
 * passed to ButterKnife.bind, and nulls them again on unbind. A second unbind call is rejected.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.refresh.PullToRefreshListView;
import com.qhzhtc.tingche.R;

public class ParkingOrderHistoryActivity_ViewBinding implements Unbinder {
  private ParkingOrderHistoryActivity target;

  @UiThread
  public ParkingOrderHistoryActivity_ViewBinding(ParkingOrderHistoryActivity target,
      View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // Throws when refreshListView is missing or of the wrong type, so initViews never runs with an
    // unset list.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingOrderHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.refreshListView = null;
  }
}
