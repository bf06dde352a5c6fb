/*
 * Attaches a phone number to the account given by the intent's hyid and userId. initContent binds
 * the views and calls initData, which reads the extras, installs a watcher that enables the login
 * button and registers an SMS receiver whose onUrl callback fills the code field; the countdown
 * timer is created last. The code button requests a code through sendVerifyCode, which starts a 60
 * second countdown on success. The login button calls bindPhone, which stores the returned user
 * and closes the screen.
 */
package com.drareNix.tingche.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.receiver.handler.SmsCodeReceiver;
import com.drareNix.tingche.receiver.handler.UrlCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements UrlCallback {


    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.userpwd)
    EditText userpwd;
    @BindView(R.id.loginBtn)
    Button loginbtn;
    @BindView(R.id.code)
    Button code;
    /**
     * hyid, userId and loginType are read from the intent in initData and used only to build the
     * bindPhone request.
     */
    private String hyid;
    private String userId;
    private SmsCodeReceiver smsReceiver;
    /**
     * Stays 0 if the extra is missing; bindPhone compares it with 3 to choose the request key for
     * userId.
     */
    private int loginType = 0;
    /**
     * Created at the end of initContent after initData, and started only from a successful
     * sendVerifyCode response.
     */
    private CodeCountdownTimer codeTimer;
    /**
     * This flag is set only by the watcher on the phone and code fields. The login button does
     * nothing while it is false.
     */
    private boolean canLogin = false;

    private void initData() {
        showNavigationBar(false);
        navigationBar.setTitle("绑定手机");
        hyid = IntentUtils.getStringExtra(getIntent(), "hyid");
        userId = IntentUtils.getStringExtra(getIntent(), "userId");
        loginType = IntentUtils.getIntExtra(getIntent(), "loginType", 0);
        username.requestFocus();
        username.setSelection(0);
        userpwd.setSelection(0);
        TextWatcher loginWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code must be exactly 6 characters, so 5 or 7 both disable login. The phone
                // field also has to be non-empty at the moment either field changes.
                if (userpwd.length() == 6 && !StringUtils.isEmpty(username)) {
                    canLogin = true;
                    loginbtn.setBackgroundResource(com.amap.api.navi.R.drawable.navi_icon_traffic_night_checked);
                } else {
                    canLogin = false;
                    loginbtn.setBackgroundResource(com.amap.api.navi.R.drawable.navi_icon_zoomout_night_disabled);
                }
            }
        };
        // One watcher serves both fields, so editing either one checks the rule against both
        // current values.
        userpwd.addTextChangedListener(loginWatcher);
        username.addTextChangedListener(loginWatcher);
        // The receiver gets this activity as its UrlCallback, so received codes arrive in onUrl;
        // it is unregistered in onDestroy.
        smsReceiver = new SmsCodeReceiver(this, this);
        smsReceiver.register();
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_bind_phone);
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.app_themeColor));
        ButterKnife.bind(this);
        initData();
        // 60 * 1000 ms with a 1000 ms interval gives a 60 second countdown that ticks once per
        // second.
        codeTimer = new CodeCountdownTimer(60 * 1000, 1000);
    }

    @Override
    public void onUrl(String obj) {
        // setText fires the shared watcher. If a phone number is already entered, a received
        // 6-character code enables the login button without any typing.
        userpwd.setText(obj);
    }

    class CodeCountdownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            code.setText(getString(R.string.get_verification));
            code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42,700 ms left shows 42s. Clicks stay
            // disabled on every tick.
            code.setClickable(false);
            code.setText("验证码(" + millisUntilFinished / 1000 + "s)");
        }
    }

    public void bindPhone(String username, String userpwd) {
        showProgressDialog(getString(R.string.loading));
        AppConfig appConfig = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("phonenum", username);
        params.put("checkcode", userpwd);
        params.put("hyid", hyid);
        // loginType 3 sends userId under the wxzh key. Any other value, including the default 0,
        // sends it under qqzh.
        params.put(loginType == 3 ? "wxzh" : "qqzh", userId);
        appConfig.addVersionParams(params);
        sendSimpleRequest("/mobile/user/bindPhonenum", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error only closes the dialog; no message is shown and the screen stays
                // open.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    // When the result succeeds, data "1" and data "0" each stop with a toast, and
                    // any other data is parsed as the bound User. A failed result shows the
                    // message JsonParser extracts from the response.
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        if ("1".equals(new JSONObject(response).getString("data"))) {
                            showToast("验证码错误");
                        } else if ("0".equals(new JSONObject(response).getString("data"))) {
                            showToast("验证码超时");
                        } else {
                            // The stored values all come from the parsed User. If parsing fails,
                            // nothing is saved, the screen stays open and the exception goes to
                            // the catch below.
                            User user = JsonParser.getInstance().parseData(response, User.class);
                            SpUtils.put(activityContext, "user_phone", user.getPhonenum());
                            SpUtils.put(activityContext, "user_name", user.getUsername());
                            SpUtils.put(activityContext, "user_id", user.getHyid());
                            org.a.a.c.a.a_2.b().b("com.cb.notification.BIND_LOGIN_SUCCESS");
                            AppInfo.getInstance().setUserId(user.getHyid());
                            finish();
                        }
                    } else
                        showToast(JsonParser.getInstance().getResultMessage(response));
                } catch (Exception e) {
                    // Any JSON error, such as a missing data field, is reported instead of
                    // escaping the callback. The dialog has already been dismissed above.
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    public void sendVerifyCode(String username) {
        showProgressDialog(getString(R.string.loading));
        AppConfig appConfig = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("phonenum", username);
        params.put("notetype", "B");
        appConfig.addVersionParams(params);
        requestWithParams("/mobile/user/sendNote", params, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                AppLogger.getInstance().logException(e);
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        JSONObject resultObj = new JSONObject(response);
                        // The countdown starts only when data.result is exactly OK. A successful
                        // response with any other result shows nothing and leaves the button
                        // usable.
                        if ("OK".equals(resultObj.getJSONObject("data").getString("result"))) {
                            showToast("验证码已发送");
                            codeTimer.start();
                        }
                    } else
                        showToast(JsonParser.getInstance().getResultMessage(response));
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initData. The timer is cancelled so no pending tick
        // or finish callback updates the button after the activity is destroyed.
        smsReceiver.unregister();
        if (codeTimer != null)
            codeTimer.cancel();
    }

    @OnClick({R.id.code, R.id.loginBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                // Both checks must pass before a code is requested, and the validity test and the
                // request both use the trimmed text.
                if (StringUtils.isEmpty(username)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!DateCompareUtils.isPhoneValid(username.getText().toString().trim())) {//验证是否是手机号
                    showToast("手机号码格式有误");
                    return;
                }
                sendVerifyCode(username.getText().toString().trim());
                break;
            case R.id.loginBtn:
                if (!canLogin)
                    return;
                // Both values are trimmed before sending, so surrounding spaces never reach the
                // request.
                String loginN = username.getText().toString().trim();
                String loginP = userpwd.getText().toString().trim();
                if (StringUtils.isEmpty(username)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (StringUtils.isEmpty(userpwd)) {
                    showToast("请输入验证码");
                    return;
                }
                // This only catches exceptions thrown while building and sending the request;
                // failures inside the response callback are handled there.
                try {
                    bindPhone(loginN, loginP);
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
                break;
            default:
                break;
        }
    }
}
