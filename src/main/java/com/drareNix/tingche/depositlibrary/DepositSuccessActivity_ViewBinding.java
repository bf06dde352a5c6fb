/*
 * The constructor stores two text views in the activity and sets a debounced listener on the
 * commit button. unbind, allowed only once, nulls both fields and removes that listener.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds DepositSuccessActivity's views from its layout and routes its clicks to onViewClicked.
 */
public class DepositSuccessActivity_ViewBinding implements Unbinder {
  private DepositSuccessActivity target;

  /**
   * Kept only so unbind can detach the commit listener.
   */
  private View commitView;

  @UiThread
  public DepositSuccessActivity_ViewBinding(final DepositSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", TextView.class);
    // Commit has no field, only the click method, so only the listener uses it.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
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
    DepositSuccessActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.bankCard = null;

    // Removing the listener stops the button from keeping the activity reachable.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
