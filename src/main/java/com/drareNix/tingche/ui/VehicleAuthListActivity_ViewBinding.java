/*
 * Looks up three views by id in source and stores them in the activity's fields. Each lookup is
 * required, so a layout lacking one of the ids fails in the constructor. unbind nulls the same
 * three fields and may run only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;

/**
 * Binds the authenticated-vehicle list's views by id; unbind clears them again.
 */
public class VehicleAuthListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind sees this and throws instead of clearing again.
   */
  private VehicleAuthListActivity target;

  @UiThread
  public VehicleAuthListActivity_ViewBinding(VehicleAuthListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAuthListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewStub = null;
  }
}
