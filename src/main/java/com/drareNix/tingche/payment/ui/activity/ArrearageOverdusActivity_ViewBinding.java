/*
 * Connects ArrearageOverdusActivity to its layout. The constructor looks up the RecyclerView and
 * the back view, failing if either is missing, and routes back clicks through a debouncing
 * listener to onViewClicked. unbind must be called only once, and it clears every reference it
 * holds.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

public class ArrearageOverdusActivity_ViewBinding implements Unbinder {
  private ArrearageOverdusActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View back32;

  @UiThread
  public ArrearageOverdusActivity_ViewBinding(final ArrearageOverdusActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, PaymentResources.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, PaymentResources.id.back, "method 'onViewClicked'");
    back32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageOverdusActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    back32.setOnClickListener(null);
    back32 = null;
  }
}
