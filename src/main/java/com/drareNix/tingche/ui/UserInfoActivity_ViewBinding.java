/*
 * Connects UserInfoActivity to the views in its inflated layout. The constructor looks up each id
 * in source and casts it where the activity keeps a typed field. For clickable ids it also
 * attaches a DebouncingOnClickListener that passes the clicked view to target.onViewClicked.
 * Clickable views are held in this class's own fields so that unbind can later detach their
 * listeners. The constructor runs once per binding and unbind is meant to follow it exactly once;
 * a second unbind throws because target has already been cleared.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; its null state is how unbind detects
   * a repeated call.
   */
  private UserInfoActivity target;

  /**
   * Each of these View fields keeps a view that received a click listener, so unbind can remove
   * the listener without another lookup; they stay set until unbind runs.
   */
  private View headView;

  private View loginLayoutView;

  private View walletView;

  private View vehiclesView;

  private View parkinglotView;

  private View couponView;

  private View integralView;

  private View evaluateView;

  private View exitView;

  private View slowdownView;

  private View invoiceView;

  private View ordercenterView;

  private View userMangerView;

  private View parkingReportView;

  private View monthlyPaymentView;

  private View paymentArrearageView;

  /**
   * The last four of these fields, parkingReportView through complaintView, have no matching field
   * on the activity, so the binding's only reference to those views is kept here.
   */
  private View complaintView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message raised when the lookup fails.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    headView = view;
    // Every listener in this constructor forwards to the same onViewClicked, which must tell the
    // views apart by their ids. The debouncing base class drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // username gets no click listener, so it has no View field here and unbind only nulls the
    // activity field.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = Utils.castView(view, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'onViewClicked'");
    target.wallet = Utils.castView(view, R.id.wallet, "field 'wallet'", LinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicles, "field 'vehicles' and method 'onViewClicked'");
    target.vehicles = Utils.castView(view, R.id.vehicles, "field 'vehicles'", LinearLayout.class);
    vehiclesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.parkinglot, "field 'parkinglot' and method 'onViewClicked'");
    target.parkinglot = Utils.castView(view, R.id.parkinglot, "field 'parkinglot'", LinearLayout.class);
    parkinglotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onViewClicked'");
    target.coupon = Utils.castView(view, R.id.coupon, "field 'coupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral, "field 'integral' and method 'onViewClicked'");
    target.integral = Utils.castView(view, R.id.integral, "field 'integral'", LinearLayout.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate, "field 'evaluate' and method 'onViewClicked'");
    target.evaluate = Utils.castView(view, R.id.evaluate, "field 'evaluate'", LinearLayout.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", LinearLayout.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // butline and buttomLine are taken as plain View, so no cast is checked for them.
    target.butline = Utils.findRequiredView(source, R.id.butline, "field 'butline'");
    target.buttomLine = Utils.findRequiredView(source, R.id.buttomLine, "field 'buttomLine'");
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.slowdown, "field 'slowdown' and method 'onViewClicked'");
    target.slowdown = Utils.castView(view, R.id.slowdown, "field 'slowdown'", LinearLayout.class);
    slowdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice, "field 'invoice' and method 'onViewClicked'");
    target.invoice = Utils.castView(view, R.id.invoice, "field 'invoice'", LinearLayout.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ordercenter, "field 'ordercenter' and method 'onViewClicked'");
    target.ordercenter = Utils.castView(view, R.id.ordercenter, "field 'ordercenter'", LinearLayout.class);
    ordercenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id is R.id.userManager but the field is target.userManger; the two names are separate
    // and each must match its own declaration.
    view = Utils.findRequiredView(source, R.id.userManager, "field 'userManger' and method 'onViewClicked'");
    target.userManger = Utils.castView(view, R.id.userManager, "field 'userManger'", LinearLayout.class);
    userMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // confirmLayout is read from the id confirm and receives no click listener.
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmLayout'", LinearLayout.class);
    // From here on, views are looked up only to attach click handlers; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.parking_Report, "method 'onViewClicked'");
    parkingReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthly_payment, "method 'onViewClicked'");
    monthlyPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_arrearage, "method 'onViewClicked'");
    paymentArrearageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "method 'onViewClicked'");
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call finds target already null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, through a local copy, so a repeated call is caught while the
    // nulling below can still reach the activity.
    this.target = null;

    target.head = null;
    target.username = null;
    target.loginLayout = null;
    target.wallet = null;
    target.vehicles = null;
    target.parkinglot = null;
    target.coupon = null;
    target.integral = null;
    target.evaluate = null;
    target.exit = null;
    target.butline = null;
    target.buttomLine = null;
    target.imageLayout = null;
    target.slowdown = null;
    target.invoice = null;
    target.ordercenter = null;
    target.userManger = null;
    target.confirmLayout = null;

    // Removing each listener matters because every anonymous listener captured the constructor's
    // target parameter; the views would otherwise keep the activity reachable.
    headView.setOnClickListener(null);
    headView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    vehiclesView.setOnClickListener(null);
    vehiclesView = null;
    parkinglotView.setOnClickListener(null);
    parkinglotView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    slowdownView.setOnClickListener(null);
    slowdownView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    ordercenterView.setOnClickListener(null);
    ordercenterView = null;
    userMangerView.setOnClickListener(null);
    userMangerView = null;
    parkingReportView.setOnClickListener(null);
    parkingReportView = null;
    monthlyPaymentView.setOnClickListener(null);
    monthlyPaymentView = null;
    paymentArrearageView.setOnClickListener(null);
    paymentArrearageView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
  }
}
