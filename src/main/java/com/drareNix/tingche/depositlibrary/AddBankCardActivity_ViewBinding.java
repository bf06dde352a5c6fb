/*
 * Wires AddBankCardActivity's form to its layout. The constructor finds each view by id, stores it
 * in the activity's fields, and sets click listeners on the opening-bank text and the commit
 * button, both calling onViewClicked with the clicked view. unbind reverses this once: it clears
 * the fields and the listeners, and a second call throws.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds the add-card form and sends clicks on the opening branch and on submit to onViewClicked.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private AddBankCardActivity target;

  private View viewOpenBank;

  private View viewCommit;

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.addCardName = Utils.findRequiredViewAsType(source, R.id.add_bank_card_name, "field 'addCardName'", EditText.class);
    target.addCardNumber = Utils.findRequiredViewAsType(source, R.id.add_bank_card_number, "field 'addCardNumber'", EditText.class);
    target.addCardChoiseBank = Utils.findRequiredViewAsType(source, R.id.add_bank_card_choise_bank, "field 'addCardChoiseBank'", EditText.class);
    // Found as a plain View first, so the same view gets both the listener and the cast field.
    view = Utils.findRequiredView(source, R.id.add_bank_card_open_bank, "field 'addCardOpenBank' and method 'onViewClicked'");
    target.addCardOpenBank = Utils.castView(view, R.id.add_bank_card_open_bank, "field 'addCardOpenBank'", TextView.class);
    viewOpenBank = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread re-enables
    // them, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    viewCommit = view;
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
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCardName = null;
    target.addCardNumber = null;
    target.addCardChoiseBank = null;
    target.addCardOpenBank = null;

    viewOpenBank.setOnClickListener(null);
    viewOpenBank = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
