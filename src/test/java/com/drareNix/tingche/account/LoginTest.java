/*
 * Drives the login screens end to end against the test server that AppTestRunner.server() exposes,
 * and reads each issued SMS code from that server instead of from a device. Each test types into
 * the real EditText views and clicks through the Ui helpers. Because replies arrive
 * asynchronously, each test then waits on a toast or on the screen finishing. Success is checked
 * in AppInfo's user id, in the user_phone entry kept through SpUtils and in the server's user
 * record. The private sms helper builds the broadcast that an incoming text message produces, so
 * the binding screen can take the code from it.
 */
package com.drareNix.tingche.account;

import android.content.Intent;
import android.provider.Telephony;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.payment.ui.activity.CouponActivity;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.BindPhoneActivity;
import com.drareNix.tingche.ui.LoginActivity;
import com.drareNix.tingche.ui.LoginPhoneActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS login, password login, phone binding (code read from the SMS), the login gate. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * The tests below rely on this seeded start: the demo phone exists as user 100001 with the
     * login password 123456, and nobody is logged in.
     */
    @Rule
    public final Start start = Start.seeded();

    @Test
    public void smsLoginWithTheIssuedCodeLogsInAndAWrongCodeShowsItsMessage() {
        // toLogin starts LoginPhoneActivity, and Ui.next returns it as a live instance.
        RouteNavigator.getInstance().toLogin();
        LoginPhoneActivity screen = Ui.next(LoginPhoneActivity.class);
        ((EditText) screen.findViewById(R.id.username)).setText(Session.DEMO_PHONE);
        // Tapping the code button makes the server issue a code. The code_send toast shows the
        // request has come back, so the code can then be read from the server.
        Ui.click(screen.findViewById(R.id.code));
        Ui.untilToast(screen.getString(R.string.code_send));
        String code = AppTestRunner.server().lastSmsCode(Session.DEMO_PHONE);

        EditText field = screen.findViewById(R.id.userpwd);
        // This picks a code that is sure to differ from the issued one: if the server issued
        // 000000 it types 111111, otherwise it types 000000.
        field.setText(code.equals("000000") ? "111111" : "000000");
        Ui.click(screen.findViewById(R.id.loginBtn));
        Ui.untilToast("验证码错误");
        // A refused code must leave the screen open, so the same field can be retried.
        assertFalse(screen.isFinishing());

        field.setText(code);
        Ui.click(screen.findViewById(R.id.loginBtn));
        // Login completes asynchronously, so the stored state is checked only after the screen
        // finishes.
        Ui.until("the screen to close", screen::isFinishing);
        assertEquals("100001", AppInfo.getInstance().getUserId());
        assertEquals(Session.DEMO_PHONE, SpUtils.getString(screen, "user_phone"));
    }

    @Test
    public void aRouteNeedingLoginLeadsToLoginUntilSomebodyIsLoggedIn() {
        // The coupon route needs a login, so with nobody logged in the navigation is diverted to
        // LoginPhoneActivity.
        ARouter.getInstance().build("/paymentLibrary/CouponActivity").navigation();
        Ui.nextStarted(LoginPhoneActivity.class);
        // Only the login screen was started; the coupon screen was not opened behind it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Session.login logs the user in without the UI, so the same route now reaches its target.
        Session.login(Session.DEMO_PHONE);
        ARouter.getInstance().build("/paymentLibrary/CouponActivity").navigation();
        Ui.nextStarted(CouponActivity.class);
    }

    @Test
    public void passwordLoginStoresTheUserAndAWrongPasswordShowsTheServersMessage() {
        RouteNavigator.getInstance().toLogin();
        LoginPhoneActivity smsScreen = Ui.next(LoginPhoneActivity.class);
        // psdLoginType opens the password screen on top, and smsScreen stays alive so it can be
        // checked at the end.
        Ui.click(smsScreen.findViewById(R.id.psdLoginType));
        LoginActivity screen = Ui.next(LoginActivity.class);
        ((EditText) screen.findViewById(R.id.username)).setText(Session.DEMO_PHONE);
        EditText password = screen.findViewById(R.id.userPass);
        password.setText("654321");
        Ui.click(screen.findViewById(R.id.loginBtn));
        // The expected text is the server's reply to a wrong password.
        Ui.untilToast("密码错误");
        assertFalse(screen.isFinishing());

        password.setText("123456");
        Ui.click(screen.findViewById(R.id.loginBtn));
        Ui.until("the screen to close", screen::isFinishing);
        assertEquals("100001", AppInfo.getInstance().getUserId());
        assertEquals(Session.DEMO_PHONE, SpUtils.getString(screen, "user_phone"));
        assertTrue("the SMS login screen closes on USER_LOGIN_SUCCESS", smsScreen.isFinishing());
    }

    @Test
    public void bindingAPhoneWithTheCodeFromTheSmsLogsTheAccountIn() throws Exception {
        // Each binding test uses its own phone, so the last code issued to that phone belongs to
        // this test alone.
        String phone = "13900000011";
        // The extras describe a third-party login: loginType 2, an empty hyid and a third-party
        // userId. The server must attach that userId to the bound account, which is checked at the
        // end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("hyid", "").putExtra("userId", "qq-778899").putExtra("loginType", 2);
        // setup() creates, starts and resumes the activity, so its views exist before the SMS is
        // broadcast.
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.username)).setText(phone);
        Ui.click(screen.findViewById(R.id.code));
        Ui.untilToast("验证码已发送");

        String code = AppTestRunner.server().lastSmsCode(phone);
        // The code reaches the screen only through this broadcast; nothing here types it into
        // userpwd.
        screen.sendBroadcast(sms("【停车】您的验证码是" + code + "，5分钟内有效。"));
        // The screen fills userpwd from the SMS asynchronously, so the test waits until the field
        // holds exactly the issued code.
        Ui.until("the code from the SMS", () -> code.equals(Ui.text(screen, R.id.userpwd)));
        Ui.click(screen.findViewById(R.id.loginBtn));

        Ui.until("the screen to close", screen::isFinishing);
        assertEquals(phone, SpUtils.getString(screen, "user_phone"));
        // The bound account's id is whatever the server assigned, so it is compared with the
        // stored user_id and not with a fixed value.
        assertEquals(SpUtils.getString(screen, "user_id"), AppInfo.getInstance().getUserId());
        // The server's user record must carry the third-party id from the intent; the record's
        // JSON becomes the failure message.
        assertTrue(Session.user(phone).toString(), Session.user(phone).toString().contains("qq-778899"));
    }

    @Test
    public void codeTypedBeforeThePhoneStillLetsTheBindingLogIn() {
        String phone = "13900000012";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("hyid", "").putExtra("userId", "qq-778800").putExtra("loginType", 2);
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        EditText phoneField = screen.findViewById(R.id.username);
        Ui.type(phoneField, phone);
        Ui.click(screen.findViewById(R.id.code));
        Ui.untilToast("验证码已发送");

        // the phone is cleared and typed again after the code
        phoneField.setText("");
        Ui.type(screen.findViewById(R.id.userpwd), AppTestRunner.server().lastSmsCode(phone));
        // Typing the phone again after the code checks that the login still takes both fields in
        // this order.
        Ui.type(phoneField, phone);
        Ui.click(screen.findViewById(R.id.loginBtn));
        Ui.until("the screen to close", screen::isFinishing);
        assertEquals(phone, SpUtils.getString(screen, "user_phone"));
    }

    /** An incoming SMS as the telephony stack broadcasts it: one 3GPP SMS-DELIVER PDU, UCS-2 text. */
    private static Intent sms(String text) {
        // The fields are written in SMS-DELIVER order. Each write(int) keeps only the low byte of
        // its argument.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // UTF_16BE gives two bytes per character for this text, which is the layout the UCS-2 data
        // coding scheme expects.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(0x00);                                  // no SMSC address
        pdu.write(0x04);                                  // SMS-DELIVER
        pdu.write(8);                                     // sender: 8 digits, 10690000
        pdu.write(0x81);
        pdu.write(new byte[]{0x01, (byte) 0x96, 0x00, 0x00}, 0, 4);
        pdu.write(0x00);                                  // protocol id
        pdu.write(0x08);                                  // UCS-2
        // These seven bytes fill the timestamp field that comes between the coding scheme and the
        // user data length.
        pdu.write(new byte[]{0x52, 0x10, 0x21, 0x01, 0x00, 0x00, 0x00}, 0, 7);
        // For UCS-2 the user data length counts bytes and is written as a single byte, so the text
        // must stay at or under 127 characters.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        // pdus, holding one PDU, and format 3gpp are the standard extras of SMS_RECEIVED_ACTION.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }
}
