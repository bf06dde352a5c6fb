/*
 * Covers the reset of a forgotten login password and the pay password, each driven through real
 * screens against the test server. The reset test goes from the SMS login screen to the password
 * screen and then to the reset form. It then proves on the same password screen that the old
 * password is refused and the new one accepted. From the account hub, 13800000002 is sent to an
 * SMS-verified screen that sets a pay password, which a withdrawal then asks for. The demo user,
 * whose pay password is 123456, is instead sent to a screen that asks for the old one. Server
 * state is checked by posting straight to its endpoints through Session.post.
 */
package com.drareNix.tingche.account;

import android.widget.EditText;

import com.drareNix.tingche.depositlibrary.BankListActivity;
import com.drareNix.tingche.depositlibrary.DepositActivity;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.AccountManagerActivity;
import com.drareNix.tingche.ui.ForgetPswd2Activity;
import com.drareNix.tingche.ui.LoginActivity;
import com.drareNix.tingche.ui.LoginPhoneActivity;
import com.drareNix.tingche.ui.VerificationOldPswd;
import com.drareNix.tingche.ui.VerificationPhoneNumActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forgotten login password, and the pay password set or changed from the account hub. */
@RunWith(AppTestRunner.class)
public class PasswordTest {

    @Rule
    public final Start start = Start.seeded();

    @Test
    public void aResetPasswordLogsInAndTheOldOneIsRefused() {
        RouteNavigator.getInstance().toLogin();
        Ui.click(Ui.next(LoginPhoneActivity.class).findViewById(R.id.psdLoginType));
        // login stays under the reset form, so the same instance is used again after the reset.
        LoginActivity login = Ui.next(LoginActivity.class);
        Ui.click(login.findViewById(R.id.forget));
        ForgetPswd2Activity reset = Ui.next(ForgetPswd2Activity.class);
        ((EditText) reset.findViewById(R.id.username)).setText(Session.DEMO_PHONE);
        Ui.click(reset.findViewById(R.id.code));
        Ui.untilToast("验证码已发送");
        ((EditText) reset.findViewById(R.id.verificationcode)).setText(AppTestRunner.server().lastSmsCode(Session.DEMO_PHONE));
        ((EditText) reset.findViewById(R.id.userpwd)).setText("newpass8");
        Ui.click(reset.findViewById(R.id.commit));
        Ui.until("the screen to close", reset::isFinishing);
        // The confirmation toast is read only once the form has finished.
        assertEquals("密码已重置，请使用新密码登录", Ui.toast());

        ((EditText) login.findViewById(R.id.username)).setText(Session.DEMO_PHONE);
        EditText password = login.findViewById(R.id.userPass);
        // 123456 was the seeded password and must now be refused.
        password.setText("123456");
        Ui.click(login.findViewById(R.id.loginBtn));
        Ui.untilToast("密码错误");
        password.setText("newpass8");
        Ui.click(login.findViewById(R.id.loginBtn));
        Ui.until("the login", login::isFinishing);
    }

    @Test
    public void aPayPasswordSetFromTheHubIsAskedForByTheWithdrawal() {
        String phone = "13800000002";
        // This user's server id is 100002, the hyid that the bank card below is added for.
        Session.login(phone);
        // The 50 set on the server is what the deposit screen later shows as 50.00.
        AppTestRunner.server().setBalance(phone, 50);
        // The card is added straight on the server, so the bank list has a row to open.
        Session.post("mobile/bankcard/addBankcard", "hyid=100002&bankcard=6222020000000000077&realname=测试车主");
        AccountManagerActivity hub = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        Ui.click(hub.findViewById(R.id.updatePayPass));
        VerificationPhoneNumActivity screen = Ui.next(VerificationPhoneNumActivity.class);
        // The screen shows the logged-in phone masked: 13800000002 keeps its first three and last
        // four digits and becomes 138****0002.
        assertEquals("138****0002", Ui.text(screen, R.id.username));
        Ui.click(screen.findViewById(R.id.code));
        Ui.untilToast("验证码已发送");
        ((EditText) screen.findViewById(R.id.verificationcode)).setText(AppTestRunner.server().lastSmsCode(phone));
        ((EditText) screen.findViewById(R.id.newPassword)).setText("246810");
        Ui.click(screen.findViewById(R.id.commit));
        Ui.until("the screen to close", screen::isFinishing);
        // Setting the pay password also records locally, as user_pay_pass, that one exists.
        assertTrue(SpUtils.getBoolean(screen, "user_pay_pass"));

        BankListActivity list = Ui.route("/depositlibrary/BankListActivity", BankListActivity.class);
        Ui.until("the card", () -> Ui.shows(list, "中国工商银行"));
        Ui.click(list, "中国工商银行");
        DepositActivity deposit = Ui.next(DepositActivity.class);
        Ui.until("the balance", () -> Ui.text(deposit, R.id.surplus_mn).contains("50.00"));
        // The latest dialog must be gone before the amount is typed and pay is tapped.
        Ui.until("the service charge rate", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) deposit.findViewById(R.id.price)).setText("10");
        Ui.click(deposit.findViewById(R.id.pay));
        // The withdrawal finishes only if the pay password just set is accepted.
        Ui.payPassword(deposit, "246810");
        Ui.until("the withdrawal", deposit::isFinishing);
    }

    @Test
    public void thePayPasswordChangesOnlyWithTheRightOldOne() throws Exception {
        Session.login(Session.DEMO_PHONE);
        AccountManagerActivity hub = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        Ui.click(hub.findViewById(R.id.updatePayPass));
        VerificationOldPswd screen = Ui.next(VerificationOldPswd.class);
        EditText old = screen.findViewById(R.id.oldPassword);
        // 654321 is not the current pay password, so the change must be refused.
        old.setText("654321");
        ((EditText) screen.findViewById(R.id.newPassword)).setText("112233");
        Ui.click(screen.findViewById(R.id.commit));
        Ui.untilToast("支付密码错误");
        assertFalse(screen.isFinishing());

        old.setText("123456");
        Ui.click(screen.findViewById(R.id.commit));
        Ui.until("the screen to close", screen::isFinishing);
        // isPayPwd is asked directly, and its data field reads true only if 112233 is now the pay
        // password.
        String check = Session.post("mobile/user/isPayPwd", "hyid=100001&payPwd=112233");
        assertEquals("true", new org.json.JSONObject(check).getString("data"));
    }
}
