/*
 * Resets a forgotten password: the user enters a phone number, asks for an SMS code through a
 * VerificationCodeSender tied to the code view, then submits phone, code and new password to
 * /mobile/user/forgetPassword. One click handler serves both the code and commit buttons and
 * checks the input in a fixed order before either request goes out. The screen closes only when
 * the server reports success and data equals "true".
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 忘记密码：手机号、短信验证码和新的登录密码。服务端核对验证码后重置密码。
 */
public class ForgetPswd2Activity extends BaseActivity {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.userpwd)
    EditText userpwd;
    @BindView(R.id.code)
    TextView code;
    /**
     * Created in initContent and cancelled in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private VerificationCodeSender codeSender;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_forget_pswd);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.forget_password_title));
        codeSender = new VerificationCodeSender(this, code);
    }

    /**
     * 重置密码
     */
    public void resetPassword(String phone, String checkcode, String password) {
        showProgressDialog(getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("phonenum", phone);
        params.put("checkcode", checkcode);
        params.put("password", password);
        sendSimpleRequest("/mobile/user/forgetPassword", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        // data "true" once the password is set.
                        String data = new JSONObject(response).getString("data");
                        // When refuses returns true for this data, or data is anything other than
                        // "true", no toast is shown and the screen stays open.
                        if (!VerificationCodeSender.refuses(ForgetPswd2Activity.this, data) && "true".equals(data)) {
                            showToast(getString(R.string.forget_password_success));
                            finish();
                        }
                    } else {
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // Errors while parsing the response are reported to CrashHelper rather than
                    // thrown on the callback.
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    @OnClick({R.id.code, R.id.commit})
    public void onViewClicked(View view) {
        String phone = username.getText().toString().trim();
        // Checks run in order: empty phone, then phone format, then the code button sends the SMS;
        // only the commit path goes on to require a code and a new password of at least 6
        // characters after trimming, so "12345" is refused and "123456" is sent.
        if (StringUtils.isEmpty(username)) {
            showToast(getString(R.string.input_login_phone));
        } else if (!DateCompareUtils.isPhoneValid(phone)) {
            showToast(getString(R.string.phone_format_mistaken));
        } else if (view.getId() == R.id.code) {
            codeSender.send(phone, "F");
        } else if (StringUtils.isEmpty(verificationcode)) {
            showToast(getString(R.string.input_login_code));
        } else if (userpwd.getText().toString().trim().length() < 6) {
            showToast(getString(R.string.input_new_password));
        } else {
            resetPassword(phone, verificationcode.getText().toString().trim(), userpwd.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy() so the sender is stopped while the activity is still
        // intact.
        codeSender.cancel();
        super.onDestroy();
    }
}
