/*
 * Binds BindParkingListActivity's refresh layout, list, empty-state container and view stub from
 * source into the activity's fields. No listeners are attached, so unbind only nulls the four
 * fields, and it throws if called a second time.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;

public class BindParkingListActivity_ViewBinding implements Unbinder {
  private BindParkingListActivity target;

  @UiThread
  public BindParkingListActivity_ViewBinding(BindParkingListActivity target, View source) {
    this.target = target;

    // Each lookup fails with its description string if the id is missing from source or the view
    // is not of the given type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindParkingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind hit the null check and throw
    // instead of clearing twice.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.mainLayout = null;
    target.viewStub = null;
  }
}
