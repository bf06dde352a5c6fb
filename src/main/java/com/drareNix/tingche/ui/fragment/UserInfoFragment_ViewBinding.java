/*
 * Connects UserInfoFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and assigns the five fields the fragment reads. It
 * routes all sixteen clickable views to onViewClicked through debouncing listeners and keeps a
 * reference to each, so that unbind can detach them later. unbind works once: it clears the
 * target, nulls the fragment's fields, then removes and drops every listener; a second call
 * throws.
 */
package com.drareNix.tingche.ui.fragment;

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

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UserInfoFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View headClickView;
  private View exitMenuView;
  private View improvePersonalView;
  private View orderMenuView;
  private View vehicleMenuView;
  private View appealMenuView;
  private View complaintMenuView;
  private View accountManagerMenuView;
  private View reportMenuView;
  private View bikeMenuView;
  private View payFreeMenuView;
  private View memberPayMenuView;
  private View settingMenuView;
  private View scopeMenuView;
  private View couponMenuView;
  private View invoiceMenuView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'headView' and method 'onViewClicked'");
    target.headView = Utils.castView(view, R.id.circleImageView, "field 'headView'", CircleImageView.class);
    headClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, so a double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does lookup and cast in one
    // call.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_exit, "field 'menuExit' and method 'onViewClicked'");
    target.menuExit = Utils.castView(view, R.id.menu_exit, "field 'menuExit'", LinearLayout.class);
    exitMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.improvePersonal, "field 'improvePersonal' and method 'onViewClicked'");
    target.improvePersonal = Utils.castView(view, R.id.improvePersonal, "field 'improvePersonal'", TextView.class);
    improvePersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Menu rows with no matching fragment field are looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.menu_order, "method 'onViewClicked'");
    orderMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_vehicle, "method 'onViewClicked'");
    vehicleMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_appeal, "method 'onViewClicked'");
    appealMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_complaint, "method 'onViewClicked'");
    complaintMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_account_manager, "method 'onViewClicked'");
    accountManagerMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_report, "method 'onViewClicked'");
    reportMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bike, "method 'onViewClicked'");
    bikeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_pay_free, "method 'onViewClicked'");
    payFreeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_member_pay, "method 'onViewClicked'");
    memberPayMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_scope, "method 'onViewClicked'");
    scopeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_coupon, "method 'onViewClicked'");
    couponMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_invoice, "method 'onViewClicked'");
    invoiceMenuView = view;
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
    UserInfoFragment target = this.target;
    // The target is nulled before anything else, so any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be released while the
    // fragment itself lives on.
    target.headView = null;
    target.username = null;
    target.phoneNumber = null;
    target.menuExit = null;
    target.improvePersonal = null;

    // Each anonymous listener holds the fragment, so clearing it breaks the link from the old
    // views back to the fragment.
    headClickView.setOnClickListener(null);
    headClickView = null;
    exitMenuView.setOnClickListener(null);
    exitMenuView = null;
    improvePersonalView.setOnClickListener(null);
    improvePersonalView = null;
    orderMenuView.setOnClickListener(null);
    orderMenuView = null;
    vehicleMenuView.setOnClickListener(null);
    vehicleMenuView = null;
    appealMenuView.setOnClickListener(null);
    appealMenuView = null;
    complaintMenuView.setOnClickListener(null);
    complaintMenuView = null;
    accountManagerMenuView.setOnClickListener(null);
    accountManagerMenuView = null;
    reportMenuView.setOnClickListener(null);
    reportMenuView = null;
    bikeMenuView.setOnClickListener(null);
    bikeMenuView = null;
    payFreeMenuView.setOnClickListener(null);
    payFreeMenuView = null;
    memberPayMenuView.setOnClickListener(null);
    memberPayMenuView = null;
    settingMenuView.setOnClickListener(null);
    settingMenuView = null;
    scopeMenuView.setOnClickListener(null);
    scopeMenuView = null;
    couponMenuView.setOnClickListener(null);
    couponMenuView = null;
    invoiceMenuView.setOnClickListener(null);
    invoiceMenuView = null;
  }
}
