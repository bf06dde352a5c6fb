/*
 * Binds BindPhoneActivity's phone and code fields and its two buttons from source. Clicks on the
 * login and code buttons go through debouncing listeners to the activity's single onViewClicked.
 * The two clickable views are kept so unbind can detach their listeners after nulling the four
 * activity fields; a second unbind throws.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View loginBtnView;

  private View codeView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'userpwd'", EditText.class);
    View view;
    // The untyped view is kept for the listener and the cast copy goes to the field loginbtn; the
    // field name differs in case from the id loginBtn.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginbtn' and method 'onViewClicked'");
    target.loginbtn = Utils.castView(view, R.id.loginBtn, "field 'loginbtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", Button.class);
    codeView = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.username = null;
    target.userpwd = null;
    target.loginbtn = null;
    target.code = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
