/*
 * Finds the username and email edit fields under the person row and stores them in its holder;
 * unbind clears both and refuses to run twice.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class UserPerfectInformationAdapter$PersonViewHolder_ViewBinding implements Unbinder {
  private UserPerfectInformationAdapter.PersonViewHolder target;

  @UiThread
  public UserPerfectInformationAdapter$PersonViewHolder_ViewBinding(UserPerfectInformationAdapter.PersonViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist under source, or the lookup fails with the quoted field name.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPerfectInformationAdapter.PersonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check and throw.
    this.target = null;

    target.username = null;
    target.email = null;
  }
}
