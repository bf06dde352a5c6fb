/*
 * Tests the wallet's bank cards in one flow. It starts from the seeded card in the list and adds a
 * second card by name and number, checking the bank name that is looked up from the number. It
 * enters a branch in a popup, commits, and then unbinds the new card after a confirmation. The
 * BankListActivity opened first stays open throughout and is checked again after the add screen
 * finishes.
 */
package com.drareNix.tingche.deposit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drareNix.tingche.depositlibrary.AddBankCardActivity;
import com.drareNix.tingche.depositlibrary.BankListActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card list, adding a card (bank name looked up after 8 digits) and unbinding it. */
@RunWith(AppTestRunner.class)
public class BankCardTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void addedCardShowsItsBankAndIsListedAndUnbindingRemovesIt() {
        BankListActivity list = Ui.route("/depositlibrary/BankListActivity", BankListActivity.class);
        // The seeded card in the logged-in session must be listed before the add screen is opened.
        Ui.until("the seeded card", () -> Ui.shows(list, "中国工商银行"));

        Ui.click(list.findViewById(R.id.commit));
        AddBankCardActivity add = Ui.next(AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.add_bank_card_name)).setText("李四");
        // Typed rather than set, so the lookup that starts after 8 digits receives key input.
        Ui.type(add.findViewById(R.id.add_bank_card_number), "6228481234567894");
        TextView bank = add.findViewById(R.id.add_bank_card_choise_bank);
        // The bank name is filled in asynchronously once the looked-up reply arrives.
        Ui.until("the bank name", () -> bank.getText().length() > 0);
        assertEquals("中国农业银行", bank.getText().toString());

        Ui.click(add.findViewById(R.id.add_bank_card_open_bank));
        // The opening-branch field opens a popup with an input and a confirm button.
        View branch = Ui.popup();
        ((TextView) branch.findViewById(R.id.inputBank)).setText("拉萨分行");
        Ui.click(branch.findViewById(R.id.right));
        Ui.click(add.findViewById(R.id.commit));
        // The add screen finishing is what brings the flow back to the list.
        Ui.until("the add to finish", add::isFinishing);

        Ui.until("the new card", () -> Ui.shows(list, "中国农业银行"));
        // Switches the list into unbinding mode, which shows each row's unbind control.
        Ui.click(Ui.withText(list, "解绑银行卡"));
        // The bank-name text's parent is taken as the card's row, so its own unbind control is the
        // one clicked.
        View row = (View) Ui.withText(list, "中国农业银行").getParent();
        Ui.click(row.findViewById(R.id.card_unbind));
        Ui.clickInDialog("确定");
        Ui.until("the card to go", () -> !Ui.shows(list, "中国农业银行"));
        // Only the new card goes; the seeded card stays.
        assertTrue(Ui.shows(list, "中国工商银行"));
    }
}
