/*
 * Binds MonthlyPaymentActivity's monthly-card form. Nine views get debounced listeners that all
 * call the same onViewClicked, so the activity must branch on the clicked view's id. Three of
 * them, pay_time, input_platNumber and parkingName, are also stored in fields, and seven more
 * views are stored without listeners. Every clickable view is kept here as well, because unbind
 * must remove each listener after clearing the ten fields, and unbind may run only once.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the monthly-card form and sends clicks on its fields, the pay methods and the pay button
 * to onViewClicked.
 */
public class MonthlyPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its nullness to refuse a second call.
   */
  private MonthlyPaymentActivity target;

  /**
   * The nine view fields below exist only to detach listeners in unbind; adding a click binding
   * means adding a field and its two unbind lines.
   */
  private View viewPayTime;

  private View viewInputPlatNumber;

  private View viewParkingName;

  private View viewTime;

  private View viewPay;

  private View viewChoiceVehicle;

  private View viewWxLayout;

  private View viewAliLayout;

  private View viewBagLayout;

  @UiThread
  public MonthlyPaymentActivity_ViewBinding(final MonthlyPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found as a plain View and then cast into the field, so the listener
    // and the field share one object.
    view = Utils.findRequiredView(source, R.id.pay_time, "field 'payTime' and method 'onViewClicked'");
    target.payTime = Utils.castView(view, R.id.pay_time, "field 'payTime'", TextView.class);
    viewPayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three pay checkboxes get no listener here; clicks on their rows, wxLayout, aliLayout and
    // bagLayout, are what reach onViewClicked.
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPay'", CheckBox.class);
    target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechat_pay, "field 'wechatPay'", CheckBox.class);
    target.bagPay = Utils.findRequiredViewAsType(source, R.id.bag_pay, "field 'bagPay'", CheckBox.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // The field viewStub is bound to id left_list, so renaming either side must keep this pairing.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'viewStub'", ViewStub.class);
    // The id is spelled input_platNumber while the field is inputPlateNumber.
    view = Utils.findRequiredView(source, R.id.input_platNumber, "field 'inputPlateNumber' and method 'onViewClicked'");
    target.inputPlateNumber = Utils.castView(view, R.id.input_platNumber, "field 'inputPlateNumber'", TextView.class);
    viewInputPlatNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'paymentAmount'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parkingName, "field 'parkingName' and method 'onViewClicked'");
    target.parkingName = Utils.castView(view, R.id.parkingName, "field 'parkingName'", TextView.class);
    viewParkingName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time view has a listener but no field; it is not the startTime field found above.
    view = Utils.findRequiredView(source, R.id.time, "method 'onViewClicked'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Pay, choiceVehicle and the three pay rows are click-only, with no activity field.
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choiceVehicle, "method 'onViewClicked'");
    viewChoiceVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLayout, "method 'onViewClicked'");
    viewWxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliLayout, "method 'onViewClicked'");
    viewAliLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bagLayout, "method 'onViewClicked'");
    viewBagLayout = view;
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
    MonthlyPaymentActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners go; views without listeners have nothing more to
    // undo.
    target.payTime = null;
    target.aliPay = null;
    target.wechatPay = null;
    target.bagPay = null;
    target.balance = null;
    target.viewStub = null;
    target.inputPlateNumber = null;
    target.paymentAmount = null;
    target.startTime = null;
    target.parkingName = null;

    // Each kept view loses its listener, so the anonymous listeners no longer hold the activity.
    viewPayTime.setOnClickListener(null);
    viewPayTime = null;
    viewInputPlatNumber.setOnClickListener(null);
    viewInputPlatNumber = null;
    viewParkingName.setOnClickListener(null);
    viewParkingName = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewChoiceVehicle.setOnClickListener(null);
    viewChoiceVehicle = null;
    viewWxLayout.setOnClickListener(null);
    viewWxLayout = null;
    viewAliLayout.setOnClickListener(null);
    viewAliLayout = null;
    viewBagLayout.setOnClickListener(null);
    viewBagLayout = null;
  }
}
