/*
 * Fills the two password fields from source and attaches a debounced listener to the commit
 * button. The listener passes the clicked view on. Both field lookups are required, so a layout
 * missing either id fails at construction. unbind clears the fields and the listener and throws if
 * run a second time.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds VerificationOldPswd's views from its layout and routes its clicks to onViewClicked.
 */
public class VerificationOldPswd_ViewBinding implements Unbinder {
  private VerificationOldPswd target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View commitView;

  @UiThread
  public VerificationOldPswd_ViewBinding(final VerificationOldPswd target, View source) {
    this.target = target;

    View view;
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // Debounced, so a double tap does not send two old-password checks.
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
    VerificationOldPswd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
