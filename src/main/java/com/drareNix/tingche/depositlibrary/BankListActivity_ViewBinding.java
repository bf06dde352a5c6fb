/*
 * Looks up BankListActivity's main layout, view stub, add-card layout and RecyclerView into its
 * fields, and sets one debounced listener on the commit button. unbind nulls those fields and
 * removes the listener, and it may run only once.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds the card list's views and sends clicks on the add-card button to onViewClicked.
 */
public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  private View viewCommit;

  @UiThread
  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // Stored as the stub itself, not as the view it would inflate into.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    // The field relativeAddCard is bound to id linear_add_card and cast to RelativeLayout; a
    // different view type there throws.
    target.relativeAddCard = Utils.findRequiredViewAsType(source, R.id.linear_add_card, "field 'relativeAddCard'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.viewStub = null;
    target.relativeAddCard = null;
    target.recyclerView = null;

    // Removing the listener stops the button from holding the activity through the anonymous
    // class.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
