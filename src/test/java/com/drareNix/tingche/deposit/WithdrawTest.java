/*
 * Drives the withdrawal screen of the logged-in demo account, whose balance is 200.00, after
 * reaching it from the bank card list. Each test first goes through openWithdrawal. That helper
 * waits for the balance text and for the loading dialog to close, so the amount checks run against
 * loaded values. The first test checks that an amount above the balance is refused and then
 * completes a withdrawal through the pay password. The second test checks the withdraw-all button.
 */
package com.drareNix.tingche.deposit;

import android.widget.EditText;
import android.widget.TextView;

import com.drareNix.tingche.depositlibrary.BankListActivity;
import com.drareNix.tingche.depositlibrary.DepositActivity;
import com.drareNix.tingche.depositlibrary.DepositSuccessActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing the balance to a card; the amount check, the service charge and the pay password. */
@RunWith(AppTestRunner.class)
public class WithdrawTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void overTheBalanceIsRefusedAndWithinItPaysTheServiceCharge() {
        DepositActivity deposit = openWithdrawal();
        TextView surplus = deposit.findViewById(R.id.surplus_mn);
        EditText price = deposit.findViewById(R.id.price);

        // 300 is above the 200.00 balance, so pay only shows a toast and the screen stays open.
        price.setText("300");
        Ui.click(deposit.findViewById(R.id.pay));
        assertEquals("提现金额不能超过可用余额", Ui.toast());

        price.setText("100");
        // 0.60% of 100 is 0.60, below the 2.00 minimum, so 2.00 is charged and 200 − 100 − 2 =
        // 98.00 is left in the account.
        assertEquals("额外扣除¥2.00手续费(费率0.60%)", surplus.getText().toString());
        Ui.click(deposit.findViewById(R.id.pay));
        Ui.payPassword(deposit, "123456");
        Ui.until("the withdrawal", deposit::isFinishing);
        // The balance is read back from the session data, not from the screen, so it proves the
        // charge was really taken.
        assertEquals("98.00", Session.balance(Session.DEMO_PHONE));
        DepositSuccessActivity done = Ui.next(DepositSuccessActivity.class);
        assertEquals("¥100", Ui.text(done, R.id.price));
        assertEquals("到账银行中国工商银行卡(0123)", Ui.text(done, R.id.bank_card));
        Ui.click(done.findViewById(R.id.commit));
        assertTrue(done.isFinishing());
    }

    @Test
    public void withdrawAllLeavesRoomForTheMinimumServiceCharge() {
        DepositActivity deposit = openWithdrawal();
        TextView surplus = deposit.findViewById(R.id.surplus_mn);

        // 0.60% of 200 is 1.20, below the minimum charge of 2.00
        Ui.click(deposit.findViewById(R.id.deposit_commit));
        // Withdrawing all leaves 200 − 2 = 198.00, so the minimum charge still fits within the
        // balance.
        assertEquals("198.00", Ui.text(deposit, R.id.price));
        assertEquals("额外扣除¥2.00手续费(费率0.60%)", surplus.getText().toString());
    }

    /** The withdrawal screen of the seeded card, once the balance and the service charge rate have loaded. */
    private static DepositActivity openWithdrawal() {
        BankListActivity list = Ui.route("/depositlibrary/BankListActivity", BankListActivity.class);
        Ui.until("the seeded card", () -> Ui.shows(list, "中国工商银行"));
        Ui.click(list, "中国工商银行");
        DepositActivity deposit = Ui.next(DepositActivity.class);
        TextView surplus = deposit.findViewById(R.id.surplus_mn);
        Ui.until("the balance", () -> surplus.getText().toString().equals("当前钱包余额200.00元"));
        // The rate loads behind a dialog, and the dialog closing is taken as the sign that the
        // rate is known before amounts are typed.
        Ui.until("the service charge rate", () -> !ShadowDialog.getLatestDialog().isShowing());
        return deposit;
    }
}
