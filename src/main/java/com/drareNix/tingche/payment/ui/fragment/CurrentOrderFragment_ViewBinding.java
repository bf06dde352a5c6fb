/*
 * Fills the four view fields of a CurrentOrderFragment from the given root view, and sets them
 * back to null in unbind. Each lookup uses findRequiredViewAsType, which fails if the id is
 * missing or the view has a different class. The quoted field name is what its message reports.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

import com.drareNix.tingche.view.BaseSmartRefreshLayout;

/**
 * Looks up the list screen's four views of activity_lock_cunstomer: the empty-state frame, the
 * list, the empty-state stub and the refresh layout.
 */
public class CurrentOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held from the constructor until unbind. Once it is null, the bindings count as cleared.
   */
  private CurrentOrderFragment target;

  @UiThread
  public CurrentOrderFragment_ViewBinding(CurrentOrderFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, PaymentResources.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, PaymentResources.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, PaymentResources.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, PaymentResources.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentOrderFragment target = this.target;
    // A repeat unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.recyclerView = null;
    target.viewStub = null;
    // After this, the fragment keeps no reference to the views.
    target.refreshLayout = null;
  }
}
