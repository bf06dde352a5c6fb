/*
 * Assigns WebParkingWitActivity's webView and progressBar from a root view and clears both fields
 * again on unbind.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.widget.X5WebView;
import com.qhzhtc.tingche.R;

public class WebParkingWitActivity_ViewBinding implements Unbinder {
  private WebParkingWitActivity activity;

  @UiThread
  public WebParkingWitActivity_ViewBinding(WebParkingWitActivity activity, View view) {
    this.activity = activity;

    // Fails with the quoted field name if the id is missing or the view has another type.
    activity.webView = Utils.findRequiredViewAsType(view, R.id.business_webview, "field 'webView'", X5WebView.class);
    activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WebParkingWitActivity target = this.activity;
    // A second unbind throws, since the target reference is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.webView = null;
    target.progressBar = null;
  }
}
