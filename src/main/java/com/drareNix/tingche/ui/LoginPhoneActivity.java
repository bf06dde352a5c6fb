/*
 * Lets a user sign in with a phone number and a texted verification code. Tapping the code button
 * checks the number, posts it to /mobile/user/sendNote and starts a 60-second countdown that keeps
 * the button disabled. Tapping login posts the number and code to /mobile/user/login, saves the
 * returned user, tells an optional OnBoolResultListener from the launch intent how it went, and
 * closes the screen. The screen also closes when either login-success tag reaches
 * onNotificationReceived, and it slides in from the bottom on start and out on finish.
 */
package com.drareNix.tingche.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.callback.OnBoolResultListener;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.CustomTextUrlSpan;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.UserCache;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/LoginPhoneActivity")
public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener, CustomTextUrlSpan.OnUrlClickListener {
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.userpwd)
    EditText userpwd;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.agreement)
    TextView agreement;
    /**
     * Created once in initContent and cancelled in onDestroy; start is called on each accepted
     * code request.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Intent extra key under which a caller may pass the OnBoolResultListener that initViews reads
     * into callback.
     */
    public static String nextMethodKey = "PARAM_NEXT_METHOD";
    /**
     * May be null, so every use checks first; it gets false on a network error or a response the
     * server marks unsuccessful, and true once a user is saved, while wrong or expired codes send
     * it nothing.
     */
    OnBoolResultListener callback;

    /**
     * Returns the same two tags that onNotificationReceived checks, so keep the two in step.
     */
    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{
                "com.cb.notification.BIND_LOGIN_SUCCESS",
                "com.cb.notification.USER_LOGIN_SUCCESS"
        };
    }

    @Override
    protected void initContent() {

        // ButterKnife.bind must run after setContentView and before initViews, because initViews
        // reads the bound views.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white));
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        initViews();
        // 60 000 ms in 1 000 ms steps, so the code button counts whole seconds down from about 60.
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);

        // The screen slides in from the bottom; finish plays the matching push_bottom_out.
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.login));
        navigationBar.setRightButton(getString(R.string.pasLogin), this);
        // The extra is cast directly, so anything stored under nextMethodKey must implement
        // OnBoolResultListener or this line throws ClassCastException.
        callback = (OnBoolResultListener) IntentUtils.getExtra(getIntent(), nextMethodKey, null);

        username.requestFocus();
        username.setSelection(0);
        userpwd.setSelection(0);

        //点击用户协议
        SpannableStringBuilder style = new SpannableStringBuilder(agreement.getText().toString());
        int black= getResources().getColor(R.color.common_text_theme);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(black);
        // Offsets are fixed: the link covers characters 38 to 43 and the color 37 to 44 of the
        // agreement text. The layout string must therefore be at least 45 characters long or
        // setSpan throws, and editing that string means moving these numbers too.
        style.setSpan(new CustomTextUrlSpan(AppConfig.privacyFileUrl, this),
                38, 44, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(redSpan, 37, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets the CustomTextUrlSpan receive taps; without it the text
        // is only styled.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(style);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sends the number with note type L plus the version fields from addVersionParams, and shows a
     * progress dialog that both callbacks dismiss.
     */
    public void sendVerificationCode(String phone) throws JSONException {
        showProgressDialog(getString(R.string.loading));
        AppConfig appConfig = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("phonenum", phone);
        params.put("notetype", "L");
        appConfig.addVersionParams(params);

        requestWithParams("/mobile/user/sendNote", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                AppLogger.getInstance().handleException(e);
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    // Only a successful envelope whose data.result is OK shows the sent toast; any
                    // other result returns silently, while a failed envelope shows the server's
                    // message.
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        JSONObject obj = new JSONObject(response);
                        JSONObject data = obj.getJSONObject("data");
                        String result = data.getString("result");
                        if ("OK".equals(result)) {
                            showToast(getString(R.string.code_send));
                        }
                        return;
                    }
                    showToast(JsonParser.getInstance().getResultMessage(response));
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    @Override
    protected void onNotificationReceived(String tag, Object instanceTag) {
        super.onNotificationReceived(tag, instanceTag);
        // Both tags lead to the same finish, so this screen closes on whichever login-success tag
        // arrives.
        if (tag.equals("com.cb.notification.BIND_LOGIN_SUCCESS")) {
            finish();
        } else if (tag.equals("com.cb.notification.USER_LOGIN_SUCCESS")) {
            finish();
        }
    }

    /**
     * Logs in with logintype 2, the phone number and checkcode; the response's data field holds
     * either a status string or the user.
     */
    public void loginWithCode(String phone, String code) {
        showProgressDialog(getString(R.string.logining));
        AppConfig appConfig = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("phonenum", phone);
        params.put("checkcode", code);
        params.put("logintype", "2");
        appConfig.addVersionParams(params);
        sendSimpleRequest("/mobile/user/login", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                // A network error only tells the listener false; no toast is shown.
                if (callback != null)
                    callback.onResult(false);
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        // "1" means a wrong code, "0" an expired one, anything else is the user
                        if ("1".equals(new JSONObject(response).getString("data"))) {
                            showToast(getString(R.string.code_fail));
                        } else if ("0".equals(new JSONObject(response).getString("data"))) {
                            showToast(getString(R.string.code_timeout));
                        } else {
                            // The user is saved before the listener hears true and before the
                            // screen finishes.
                            User user = JsonParser.getInstance().parseData(response, User.class);
                            UserCache.getInstance(LoginPhoneActivity.this).saveUser(user);
                            org.a.a.c.a.a_2.b().b("com.cb.notification.USER_LOGIN_SUCCESS");
                            if (callback != null)
                                callback.onResult(true);
                            finish();
                        }
                        return;
                    }
                    // For a failed envelope the listener gets false first, then the server message
                    // is shown.
                    if (callback != null)
                        callback.onResult(false);
                    showToast(JsonParser.getInstance().getResultMessage(response));
                } catch (Exception e) {
                    // Parse failures are only reported, and the listener is not called.
                    CrashHelper.reportException(e);
                }
            }
        });
    }


    /**
     * Opens WebParkingWitActivity with the title and loadUrl extras set to a fixed title and
     * AppConfig.privacyFileUrl, the same URL the span in initViews carries.
     */
    @Override
    public void onUrlClick(String url) {
        Intent intent = new Intent(this, WebParkingWitActivity.class);
        String titStr = "用户服务协议";
        String url2 = AppConfig.privacyFileUrl;
        IntentUtils.putExtra(intent, "title", titStr);
        IntentUtils.putExtra(intent, "loadUrl", url2);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish so the slide-down replaces the default exit animation.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the code view after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * An inner class, not a static one, so it reaches the activity's code view directly and holds
     * the activity while it runs.
     */
    class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Restores the prompt text and re-enables the button once the 60 seconds run out.
            code.setText(getString(R.string.get_verification));
            code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button and shows the whole seconds left by integer division,
            // for example 42 500 ms left gives the code text followed by (42s).
            code.setClickable(false);
            code.setText(getString(R.string.code) + "(" + millisUntilFinished / 1000 + "s)");
        }
    }

    @OnClick({R.id.loginBtn, R.id.code, R.id.psdLoginType, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                // Both values are trimmed, so surrounding spaces in either field are never sent.
                String usernameStr = username.getText().toString().trim();
                String userpwdStr = userpwd.getText().toString().trim();

                if (StringUtils.isEmpty(username)) {
                    showToast(getString(R.string.input_login_phone));
                    return;
                }
                if (StringUtils.isEmpty(userpwd)) {
                    showToast(getString(R.string.input_login_code));
                    return;
                }
                try {
                    // Only the code's presence is checked here; a wrong or expired code is caught
                    // by the server's 1 and 0 replies.
                    loginWithCode(usernameStr, userpwdStr);
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }

                break;
            case R.id.code:
                if (StringUtils.isEmpty(username)) {
                    showToast(getString(R.string.input_login_phone));
                    return;
                }
                // The number must also pass DateCompareUtils.isPhoneNumber before any request is
                // made; a failed check leaves the countdown untouched.
                if (!DateCompareUtils.isPhoneNumber(username.getText().toString().trim())) {
                    showToast(getString(R.string.phone_format_mistaken));
                    return;
                }
                try {
                    sendVerificationCode(username.getText().toString().trim());
                } catch (JSONException e) {
                    CrashHelper.reportException(e);
                }
                // The countdown starts as soon as the request is queued, without waiting for the
                // reply, so the button stays blocked for 60 seconds either way.
                codeTimer.start();
                break;
            case R.id.psdLoginType:
                // Opens the password login screen on top, and this screen stays in the back stack.
                startActivity(new Intent(LoginPhoneActivity.this, LoginActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


}
