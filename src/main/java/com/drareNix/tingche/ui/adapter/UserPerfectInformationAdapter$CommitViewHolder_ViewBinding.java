/*
 * Binds the commit text view of the commit row holder on construction and sets it back to null on
 * unbind; a second unbind throws because target is cleared first.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class UserPerfectInformationAdapter$CommitViewHolder_ViewBinding implements Unbinder {
  private UserPerfectInformationAdapter.CommitViewHolder target;

  @UiThread
  public UserPerfectInformationAdapter$CommitViewHolder_ViewBinding(UserPerfectInformationAdapter.CommitViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: a missing commit id fails here, with the quoted field name in the message.
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPerfectInformationAdapter.CommitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit = null;
  }
}
