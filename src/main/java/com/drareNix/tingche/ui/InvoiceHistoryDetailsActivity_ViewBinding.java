/*
 * Binds the views of an InvoiceHistoryDetailsActivity. The constructor looks up each view by id in
 * the source view, casts it, stores it on the activity's fields and attaches a click handler to
 * the details layout. unbind undoes this. Each binding expects the constructor once and unbind
 * once; a second unbind throws, because the first one cleared target.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class InvoiceHistoryDetailsActivity_ViewBinding implements Unbinder {
  private InvoiceHistoryDetailsActivity target;

  /**
   * Kept apart from target.detailsLayout so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View detailsLayoutView;

  @UiThread
  public InvoiceHistoryDetailsActivity_ViewBinding(final InvoiceHistoryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.enterprise = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterprise'", TextView.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", TextView.class);
    target.invoicesRaised = Utils.findRequiredViewAsType(source, R.id.invoicesRaised, "field 'invoicesRaised'", TextView.class);
    target.paragraph = Utils.findRequiredViewAsType(source, R.id.paragraph, "field 'paragraph'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance serves both the
    // detailsLayout field and the click listener below.
    view = Utils.findRequiredView(source, R.id.detailsLayout, "field 'detailsLayout' and method 'onViewClicked'");
    target.detailsLayout = Utils.castView(view, R.id.detailsLayout, "field 'detailsLayout'", LinearLayout.class);
    detailsLayoutView = view;
    // The debouncing listener routes each click through doClick into the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails on the null check above
    // instead of working on a half-cleared activity.
    this.target = null;

    target.enterprise = null;
    target.personal = null;
    target.invoicesRaised = null;
    target.paragraph = null;
    target.content = null;
    target.price = null;
    target.phone = null;
    target.address = null;
    target.email = null;
    target.time = null;
    target.detailsLayout = null;

    // Removing the listener drops the layout view's reference to the anonymous listener, which
    // holds the activity.
    detailsLayoutView.setOnClickListener(null);
    detailsLayoutView = null;
  }
}
