/*
 * Binds UserPerfectInformationActivity's recyclerView and xKeyboard fields to views in source by
 * id, checking each one's type; unbind sets both fields back to null. No click listeners are
 * attached, so unbind only clears fields. Calling unbind twice throws IllegalStateException
 * because target is already null.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.KeyboardInputView;
import com.qhzhtc.tingche.R;

public class UserPerfectInformationActivity_ViewBinding implements Unbinder {
  private UserPerfectInformationActivity target;

  @UiThread
  public UserPerfectInformationActivity_ViewBinding(UserPerfectInformationActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xKeyboard = Utils.findRequiredViewAsType(source, R.id.xKeyboard, "field 'xKeyboard'", KeyboardInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPerfectInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xKeyboard = null;
  }
}
