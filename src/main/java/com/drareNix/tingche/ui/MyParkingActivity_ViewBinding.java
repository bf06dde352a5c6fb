/*
 * Binds MyParkingActivity's list, release button and empty-state layout to views in the given
 * source, and routes release-button clicks to onViewClicked through a debouncing listener, so
 * rapid repeat taps are collapsed into one.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class MyParkingActivity_ViewBinding implements Unbinder {
  private MyParkingActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been nulled.
   */
  private View releaseParkView;

  @UiThread
  public MyParkingActivity_ViewBinding(final MyParkingActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.releasePark, "field 'releasePark' and method 'onViewClicked'");
    target.releasePark = Utils.castView(view, R.id.releasePark, "field 'releasePark'", Button.class);
    releaseParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParkingActivity target = this.target;
    // Nulling target first makes a second unbind throw; removing the listener last stops the
    // button from calling the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.releasePark = null;
    target.mainLayout = null;

    releaseParkView.setOnClickListener(null);
    releaseParkView = null;
  }
}
