/*
 * Binds DepositActivity's withdrawal form: the price entry, the pay button, the chosen-card text,
 * the commit text, the card-picker row and the balance text. Three of these views, pay,
 * deposit_commit and choise_bank_card, get debounced listeners that all call onViewClicked, which
 * must tell them apart by the view's id. The three are also kept here so that unbind can remove
 * their listeners after nulling all six fields.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds the withdrawal form and sends clicks on apply, withdraw-all and choose-card to
 * onViewClicked.
 */
public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private DepositActivity target;

  /**
   * These three hold the clickable views only so their listeners can be detached in unbind.
   */
  private View viewPay;

  private View viewDepositCommit;

  private View viewChoiseBankCard;

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    // The description names both the field and the method, so a lookup failure says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.choiseCard = Utils.findRequiredViewAsType(source, R.id.choise_card, "field 'choiseCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deposit_commit, "field 'depositCommit' and method 'onViewClicked'");
    target.depositCommit = Utils.castView(view, R.id.deposit_commit, "field 'depositCommit'", TextView.class);
    viewDepositCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choise_bank_card, "field 'choiseBankCard' and method 'onViewClicked'");
    // The card picker is cast to LinearLayout, so the layout must declare that view with a
    // compatible type.
    target.choiseBankCard = Utils.castView(view, R.id.choise_bank_card, "field 'choiseBankCard'", LinearLayout.class);
    viewChoiseBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.surplusMn = Utils.findRequiredViewAsType(source, R.id.surplus_mn, "field 'surplusMn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.pay = null;
    target.choiseCard = null;
    target.depositCommit = null;
    target.choiseBankCard = null;
    target.surplusMn = null;

    // Listeners are cleared after the fields, through the kept view references, since the
    // activity's fields are already null by then.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewDepositCommit.setOnClickListener(null);
    viewDepositCommit = null;
    viewChoiseBankCard.setOnClickListener(null);
    viewChoiseBankCard = null;
  }
}
