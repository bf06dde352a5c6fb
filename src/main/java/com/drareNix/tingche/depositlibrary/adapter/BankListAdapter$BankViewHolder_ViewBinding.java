/*
 * Puts one bank card row's views into its view holder when the row is bound, and clears them again
 * in unbind. Four lookups are typed, while lineColor stays a plain View. Each lookup throws if the
 * row layout lacks that id.
 */
package com.drareNix.tingche.depositlibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.depositlibrary.R;

/**
 * Assigns a bank card row's views.
 */
public class BankListAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private BankListAdapter.BankViewHolder target;

  @UiThread
  public BankListAdapter$BankViewHolder_ViewBinding(BankListAdapter.BankViewHolder target, View source) {
    this.target = target;

    // The ids come from the library's own R, and the field names are the ones the holder declares.
    target.linearBankItem = Utils.findRequiredViewAsType(source, R.id.linear_bank_item, "field 'linearBankItem'", LinearLayout.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.cardUnbind = Utils.findRequiredViewAsType(source, R.id.card_unbind, "field 'cardUnbind'", TextView.class);
    target.lineColor = Utils.findRequiredView(source, R.id.line_color, "field 'lineColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListAdapter.BankViewHolder target = this.target;
    // Unbinding twice throws. The target is dropped first, so the holder's fields are cleared
    // through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearBankItem = null;
    target.cardName = null;
    target.cardNumber = null;
    target.cardUnbind = null;
    target.lineColor = null;
  }
}
