/*
 * Binds MyInfoActivity's avatar, row layouts and text views from source, and sends taps on the
 * four rows to onViewClicked. The three rows that have activity fields are cast and stored there,
 * while emailLayout is held only here. Each clickable view is also kept privately so that unbind,
 * which may run once, can clear the activity fields and then detach every listener.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View userLayoutView;

  private View nickLayoutView;

  private View phoneLayoutView;

  private View emailLayoutView;

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with IllegalStateException if head is missing or is not a
    // CircleImageView.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_userLayout, "field 'llUserLayout' and method 'onViewClicked'");
    target.llUserLayout = Utils.castView(view, R.id.ll_userLayout, "field 'llUserLayout'", LinearLayout.class);
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickLayout, "field 'nickLayout' and method 'onViewClicked'");
    target.nickLayout = Utils.castView(view, R.id.nickLayout, "field 'nickLayout'", LinearLayout.class);
    nickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // phoneLayout gets a listener like the other rows, so its taps reach onViewClicked even though
    // that switch has no case for its id.
    view = Utils.findRequiredView(source, R.id.phoneLayout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // The activity has no emailLayout field, so only the click binding is made. The description
    // names only the method, for the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.emailLayout, "method 'onViewClicked'");
    emailLayoutView = view;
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
    MyInfoActivity target = this.target;
    // target is nulled right after this check, so the next unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.llUserLayout = null;
    target.nick = null;
    target.nickLayout = null;
    target.phone = null;
    target.phoneLayout = null;
    target.email = null;

    // Detaching the listeners drops the reference to the activity that each anonymous listener
    // captured.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    nickLayoutView.setOnClickListener(null);
    nickLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
  }
}
