/*
 * Binds the history records fragment's list, refresh layout, stub and two containers, with no
 * click handling. It uses the same ids and field names as the current records binding, so both
 * fragments need layouts that hold these five ids.
 */
package com.drareNix.tingche.depositlibrary.fragmemt;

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

/**
 * Binds the record list's views.
 */
public class HistoryPaymentRecordFragment_ViewBinding implements Unbinder {
  private HistoryPaymentRecordFragment target;

  @UiThread
  public HistoryPaymentRecordFragment_ViewBinding(HistoryPaymentRecordFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type.
    target.addCard = Utils.findRequiredViewAsType(source, R.id.linear_add_card, "field 'addCard'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPaymentRecordFragment target = this.target;
    // Unbind works once; a second call throws. After unbinding, the fragment's fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCard = null;
    target.recyclerView = null;
    target.viewStub = null;
    target.refreshLayout = null;
    target.mainLayout = null;
  }
}
