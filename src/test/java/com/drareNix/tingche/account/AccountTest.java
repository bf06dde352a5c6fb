/*
 * Drives the account screens under Robolectric against the runner's test server, reading the SMS
 * codes it issued and checking results through Session's HTTP calls. Each test fills fields and
 * clicks, then waits with Ui.until or Ui.untilToast for the asynchronous reply before asserting.
 * After a screen change, it picks up the newly started screen with Ui.next.
 */
package com.drareNix.tingche.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.AccountManagerActivity;
import com.drareNix.tingche.ui.ChangePhoneActivity;
import com.drareNix.tingche.ui.MainLsActivity;
import com.drareNix.tingche.ui.RegisterActivity2;
import com.drareNix.tingche.ui.UnBindPhoneActivity;
import com.drareNix.tingche.ui.UserPerfectInformationActivity;
import com.drareNix.tingche.view.KeyboardInputView;
import com.qhzhtc.tingche.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, complete profile, the account hub and the phone change. */
@RunWith(AppTestRunner.class)
public class AccountTest {
    @Rule
    public final Start start = Start.seeded();

    @Test
    public void registerWithTheIssuedCodeCreatesAPasswordAccount() throws Exception {
        String phone = "13900000009";
        // A registration code is requested through the API first, so the server has a code to hand
        // back for this number.
        Session.post("mobile/user/sendNote", "phonenum=" + phone + "&notetype=R");
        // The phone goes in as an intent extra; the form needs only the code, the password and the
        // pay password.
        RegisterActivity2 screen = Robolectric.buildActivity(RegisterActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity2.class).putExtra("phone", phone)).setup().get();
        ((EditText) screen.findViewById(R.id.code)).setText(AppTestRunner.server().lastSmsCode(phone));
        ((EditText) screen.findViewById(R.id.password)).setText("secret9");
        ((EditText) screen.findViewById(R.id.paypswd)).setText("135790");
        Ui.click(screen.findViewById(R.id.register));

        // The screen closing marks success. The toast is checked next, and a password login
        // through the API proves the account exists with that password.
        Ui.until("the screen to close", screen::isFinishing);
        assertEquals("注册成功", Ui.toast());
        JSONObject login = new JSONObject(Session.post("mobile/user/login", "phonenum=" + phone + "&password=secret9&logintype=1"));
        assertEquals(1, login.getInt("resultcode"));
    }

    @Test
    public void phoneChangeChecksTheOldPhonesCodeThenMovesTheAccountToTheNewPhone() {
        Session.login(Session.DEMO_PHONE);
        AccountManagerActivity hub = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        Ui.click(hub.findViewById(R.id.updateAccount));
        UnBindPhoneActivity screen = Ui.next(UnBindPhoneActivity.class);

        Ui.click(screen.findViewById(R.id.code));
        Ui.untilToast("验证码已发送");
        String code = AppTestRunner.server().lastSmsCode(Session.DEMO_PHONE);
        EditText field = screen.findViewById(R.id.verificationcode);
        // Picks a code that differs from the issued one whatever it is, so the rejection path is
        // tested.
        field.setText(code.equals("000000") ? "111111" : "000000");
        Ui.click(screen.findViewById(R.id.verification));
        Ui.untilToast("验证码错误");
        assertFalse(screen.isFinishing());

        // Same field with the correct code: verification now passes, and the screen closes and
        // opens the phone-change screen.
        field.setText(code);
        Ui.click(screen.findViewById(R.id.verification));
        Ui.until("the screen to close", screen::isFinishing);

        ChangePhoneActivity change = Ui.next(ChangePhoneActivity.class);
        EditText phone = change.findViewById(R.id.username);
        // This number must belong to another seeded account, so commit is refused with the
        // phone-in-use toast.
        phone.setText("13800000002");
        Ui.click(change.findViewById(R.id.code));
        Ui.untilToast("验证码已发送");
        ((EditText) change.findViewById(R.id.verificationcode)).setText(AppTestRunner.server().lastSmsCode("13800000002"));
        Ui.click(change.findViewById(R.id.commit));
        Ui.untilToast("该手机号已被其他账号使用");

        // A free number then succeeds; the same field is reused and a fresh code is requested for
        // it.
        phone.setText("13900000123");
        Ui.click(change.findViewById(R.id.code));
        Ui.untilToast("验证码已发送");
        ((EditText) change.findViewById(R.id.verificationcode)).setText(AppTestRunner.server().lastSmsCode("13900000123"));
        Ui.click(change.findViewById(R.id.commit));
        Ui.until("the screen to close", change::isFinishing);
        MainLsActivity map = Robolectric.buildActivity(MainLsActivity.class).setup().get();
        Ui.click(map.findViewById(R.id.main_user));
        // Waits for the user page to load the profile before reading the phone label.
        Ui.until("the user", () -> "演示用户".equals(Ui.text(map, R.id.username)));
        // The phone is shown masked, keeping the first three and last four digits.
        assertEquals("139****0123", Ui.text(map, R.id.phone_number));
    }

    @Test
    public void completeProfileSubmitsThePlateAndBothPhotos() throws Exception {
        Session.login(Session.DEMO_PHONE);
        UserPerfectInformationActivity screen = Robolectric.buildActivity(UserPerfectInformationActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The form rows are created asynchronously. Row 0 holds name and email, row 1 holds the
        // plate and photos, and row 2 holds commit.
        Ui.until("the form", () -> rows.getChildCount() == 3);
        ((EditText) rows.getChildAt(0).findViewById(R.id.username)).setText("次仁");
        ((EditText) rows.getChildAt(0).findViewById(R.id.email)).setText("ciren@lhasa.example");

        Ui.click(rows.getChildAt(1).findViewById(R.id.parking_number));
        // The plate goes in through the app's own keyboard view, not through setText.
        Ui.typePlate(((KeyboardInputView) screen.findViewById(R.id.xKeyboard)).keyboard, "藏A88201");
        Ui.until("the plate", () -> "藏A88201".equals(Ui.text(screen, R.id.parking_number)));
        // Each photo is picked and then cropped before the next one is chosen.
        Ui.pickPhoto(screen, rows.getChildAt(1).findViewById(R.id.driving_license));
        Ui.crop(screen);
        Ui.pickPhoto(screen, rows.getChildAt(1).findViewById(R.id.faceBefore));
        Ui.crop(screen);

        Ui.click(rows.getChildAt(2).findViewById(R.id.commit));
        Ui.until("the screen to close", screen::isFinishing);
        assertEquals(screen.getString(R.string.perfect_input_finish), Ui.toast());
        // The server-side record proves the submit reached the server, beyond what the toast
        // shows.
        JSONObject user = Session.user(Session.DEMO_PHONE);
        assertEquals("次仁", user.getString("username"));
        assertEquals("ciren@lhasa.example", user.getString("email"));
        // The pid array's text serves as the failure message, and it must contain the plate.
        assertTrue(user.getJSONArray("pid").toString(), user.getJSONArray("pid").toString().contains("藏A88201"));
    }
}
