/*
 * Binds the report list screen's recycler view, empty layout, view stub and refresh layout by id,
 * and routes clicks on the release button to onViewClicked. The button view is kept in a field so
 * that unbind can detach its listener after clearing the bound fields.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.library.SwipeMenuRecyclerView;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;

public class ParkingReportActivity_ViewBinding implements Unbinder {
  private ParkingReportActivity target;

  private View viewReleasePark;

  @UiThread
  public ParkingReportActivity_ViewBinding(final ParkingReportActivity target, View source) {
    this.target = target;

    View view;
    target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    // The button is a required view as well; it is stored only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.releasePark, "method 'onViewClicked'");
    viewReleasePark = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a fast double tap calls onViewClicked only once.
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
    ParkingReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuRecyclerView = null;
    target.mainLayout = null;
    target.viewStub = null;
    target.refreshLayout = null;

    // Removing the listener drops the click handler's reference to the activity.
    viewReleasePark.setOnClickListener(null);
    viewReleasePark = null;
  }
}
