/*
 * Looks up the four views the activity reads and wires its two buttons to one onViewClicked, which
 * tells them apart by view id. The code view is both a field and a click target, so it is found
 * once and then cast. unbind clears the four fields and both listeners, and it fails if run twice.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds VerificationPhoneNumActivity's views from its layout and routes its clicks to onViewClicked.
 */
public class VerificationPhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private VerificationPhoneNumActivity target;

  private View codeView;

  private View commitView;

  @UiThread
  public VerificationPhoneNumActivity_ViewBinding(final VerificationPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    // One lookup serves both roles. The description names both, so a missing id reports the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    // castView fails with that description if the view is not a TextView.
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    codeView = view;
    // Debouncing keeps a double tap from asking for two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // Debouncing keeps a double tap from setting the pay password twice.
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
    VerificationPhoneNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.verificationcode = null;
    target.newPassword = null;
    target.code = null;

    // Listeners are removed so the views no longer reach the activity after unbind.
    codeView.setOnClickListener(null);
    codeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
