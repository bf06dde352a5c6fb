/*
 * Lets a signed-in user prove ownership of the stored phone number before changing it. Tapping the
 * code label asks the server to send an SMS code, and once the server answers "OK" a 60-second
 * countdown starts and blocks repeat requests. The submit button only acts once exactly six
 * characters are typed. Submitting posts the old number, the code and the stored user id; a "true"
 * answer moves on to ChangePhoneActivity, and other answers show a toast.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 解绑手机页面
 */
public class UnBindPhoneActivity extends BaseActivity {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.verification)
    Button verification;
    @BindView(R.id.code)
    TextView code;
    private VerifyCountDownTimer countDownTimer;
    /**
     * Tracks whether the code field holds exactly six characters; onViewClicked ignores the submit
     * button while it is false.
     */
    private boolean isCodeComplete = false;

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.modity_account));
        // The number shown comes from the "user_phone" preference, the same value sent in both
        // requests.
        username.setText(DateCompareUtils.formatPhone(SpUtils.get(activityContext, "user_phone")));
        verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 6 enables submit; five or seven characters both leave
                // it disabled and switch the button to the disabled background.
                if (s.length() == 6) {
                    isCodeComplete = true;
                    verification.setBackgroundResource(com.amap.api.navi.R.drawable.navi_icon_traffic_night_checked);
                } else {
                    isCodeComplete = false;
                    verification.setBackgroundResource(com.amap.api.navi.R.drawable.navi_icon_zoomout_night_disabled);
                }
            }
        });
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_unbind_phone);
        // Views must be bound before initViews, which sets text and a watcher on them.
        ButterKnife.bind(this);
        initViews();
        // 60,000 ms in total with a tick every 1,000 ms; the timer is only created here and is
        // started after a successful send.
        countDownTimer = new VerifyCountDownTimer(60 * 1000, 1000);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the views after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 提交验证码
     */
    public void submitVerificationCode() {
        // The dialog is dismissed in both callbacks, including on error, where nothing else is
        // shown.
        showProgressDialog(getString(R.string.loading));
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("oldphonenum", SpUtils.get(activityContext, "user_phone"));
        mParams.put("checkcode", verificationcode.getText().toString().trim());
        mParams.put("hyid", SpUtils.get(activityContext, "user_id"));
        sendSimpleRequest("/mobile/user/anewBindPhonenum", mParams, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                AppLogger.getInstance().log("response login response !" + response);
                try {
                    // The server's "data" field carries the outcome: "1" means a wrong code, "0"
                    // an expired one, "true" success, and anything else a generic failure.
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        if ("1".equals(new JSONObject(response).getString("data"))) {
                            showToast("验证码错误");
                        } else if ("0".equals(new JSONObject(response).getString("data"))) {
                            showToast("验证码超时");
                        } else if ("true".equals(new JSONObject(response).getString("data"))) {
                            // Finishing after navigating keeps this page off the back stack.
                            navigateTo(com.drareNix.tingche.ui.ChangePhoneActivity.class);
                            finish();
                        } else {
                            showToast("验证失败");
                        }
                    } else {
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // Parse errors such as a missing "data" field are reported without a toast,
                    // and the dialog has already been dismissed.
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        showProgressDialog(getString(R.string.loading));
        HashMap<String, String> mPostParams = new HashMap<>();
        mPostParams.put("phonenum", SpUtils.get(activityContext, "user_phone"));
        mPostParams.put("notetype", "J");
        requestWithParams("/mobile/user/sendNote", mPostParams, new ResultCallback<String>() {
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
                        // The send result sits in data.result; only "OK" starts the countdown.
                        String result = new JSONObject(response).getJSONObject("data").getString("result");
                        if ("OK".equals(result)) {
                            showToast("验证码已发送");
                            countDownTimer.start();
                        } else {
                            showToast("验证码获取失败");
                        }
                    } else {
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /**
     * 获取验证码 倒计时
     */
    class VerifyCountDownTimer extends CountDownTimer {

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onFinish() {
            // When the minute ends the label is restored and can be tapped again to request a new
            // code.
            code.setText(getString(R.string.get_verification));
            code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            code.setClickable(false);
            // Whole seconds come from integer division, so 45,500 ms left shows "验证码(45s)".
            code.setText("验证码(" + millisUntilFinished / 1000 + "s)");
        }
    }


    /**
     * Both tappable views share this handler and are told apart by id.
     */
    @OnClick({R.id.code, R.id.verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                sendVerificationCode();
                break;
            case R.id.verification:
                if (isCodeComplete) {
                    submitVerificationCode();
                }
                break;
        }
    }
}
