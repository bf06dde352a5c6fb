/*
 * Connects LoginPhoneActivity's annotated fields and its click handler to the inflated layout, and
 * later disconnects them. The constructor looks up five views by id, fills the fields, and gives
 * loginBtn, code, psdLoginType and back a debouncing listener that forwards to onViewClicked.
 * unbind clears those fields and listeners and may be called only once.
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

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these four views.
   */
  private View loginBtnView;
  private View codeView;
  private View psdLoginTypeView;
  private View backView;

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or the view has the wrong type,
    // so the layout must hold all five field ids and the two click-only ids.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'userpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after one just handled, so a double
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    // psdLoginType and back have no field and are looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.psdLoginType, "method 'onViewClicked'");
    psdLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.userpwd = null;
    target.loginBtn = null;
    target.code = null;
    target.agreement = null;

    // Removing the listeners releases the anonymous classes' hold on the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    psdLoginTypeView.setOnClickListener(null);
    psdLoginTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
