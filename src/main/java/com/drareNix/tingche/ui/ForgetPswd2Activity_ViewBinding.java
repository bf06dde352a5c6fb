/*
 * Connects ForgetPswd2Activity to its inflated layout: the constructor looks up the three input
 * fields and the code view by id, stores them in the activity's fields, and gives the code and
 * commit views click listeners that hand the clicked view to onViewClicked. unbind may be called
 * only once; it nulls the activity's fields and removes both listeners.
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
 * Binds ForgetPswd2Activity's views from its layout and routes its clicks to onViewClicked.
 */
public class ForgetPswd2Activity_ViewBinding implements Unbinder {
  private ForgetPswd2Activity target;

  /**
   * codeView and commitView are kept only so unbind can remove their listeners; commit has no
   * activity field of its own.
   */
  private View codeView;

  private View commitView;

  @UiThread
  public ForgetPswd2Activity_ViewBinding(final ForgetPswd2Activity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'userpwd'", EditText.class);
    // The description string goes into the exception thrown when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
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
    // Debouncing keeps a double tap from resetting the password twice.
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
    ForgetPswd2Activity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.verificationcode = null;
    target.userpwd = null;
    target.code = null;

    codeView.setOnClickListener(null);
    codeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
