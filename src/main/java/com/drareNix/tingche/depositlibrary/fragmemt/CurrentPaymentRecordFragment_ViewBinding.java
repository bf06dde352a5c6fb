/*
 * Binds the current records fragment's list, refresh layout, stub and two containers, and wires
 * its commit button to OnViewClicked. The constructor must get the fragment's inflated root as
 * source. unbind clears every bound field and detaches the click listener, and it may run only
 * once per binding.
 */
package com.drareNix.tingche.depositlibrary.fragmemt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;

/**
 * Binds the record list's views and sends clicks on the commit button to OnViewClicked.
 */
public class CurrentPaymentRecordFragment_ViewBinding implements Unbinder {
  private CurrentPaymentRecordFragment target;

  private View viewCommit;

  @UiThread
  public CurrentPaymentRecordFragment_ViewBinding(final CurrentPaymentRecordFragment target, View source) {
    this.target = target;

    View view;
    target.addCard = Utils.findRequiredViewAsType(source, R.id.linear_add_card, "field 'addCard'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The ViewStub is bound before it is inflated. Once inflated, the stub leaves the hierarchy,
    // but this field still points at the detached stub.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'OnViewClicked'");
    viewCommit = view;
    // Clicks pass through a debouncing listener, so a rapid double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentPaymentRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCard = null;
    target.recyclerView = null;
    target.viewStub = null;
    target.refreshLayout = null;
    target.mainLayout = null;

    // viewCommit is kept so this listener can be removed; otherwise the button would keep a
    // reference to the fragment.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
