/*
 * Binds four view fields of ParkingContentFragment01 by id and routes clicks on the
 * leftLinearLayout, routeDivide and navigation views to its onViewClick. unbind undoes both.
 */
package com.drareNix.tingche.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.utils.slidinglayout.SlidingUpPanelLayout;
import com.qhzhtc.tingche.R;

public class ParkingContentFragment01_ViewBinding implements Unbinder {
  private ParkingContentFragment01 target;

  /**
   * Each clickable view is kept only so unbind can detach its listener.
   */
  private View leftLinearLayoutView;

  private View routeDivideView;

  private View navigationView;

  @UiThread
  public ParkingContentFragment01_ViewBinding(final ParkingContentFragment01 target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if source lacks the id or the view has another type, so
    // the layout must contain all four views.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.detailHead = Utils.findRequiredViewAsType(source, R.id.detailHead, "field 'detailHead'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigationLayout, "field 'navigationLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.leftLinearLayout, "method 'onViewClick'");
    leftLinearLayoutView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.routeDivide, "method 'onViewClick'");
    routeDivideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation, "method 'onViewClick'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingContentFragment01 target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingUpPanelLayout = null;
    target.detailHead = null;
    target.recyclerView = null;
    target.navigationLayout = null;

    // Removing the listeners drops the views' references back to the fragment.
    leftLinearLayoutView.setOnClickListener(null);
    leftLinearLayoutView = null;
    routeDivideView.setOnClickListener(null);
    routeDivideView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
  }
}
