/*
 * Both buttons go through onViewClicked, which needs a non-empty, valid phone before anything
 * else. The code button then asks codeSender for a code. The commit button also needs a non-empty
 * code and calls changePhone. changePhone posts the stored user id with the phone and code. On an
 * accepted result it stores the new phone and closes. codeSender is created in initContent and
 * cancelled in onDestroy, so initContent must have run before the screen is destroyed.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 更换手机号第二步：新手机号及其短信验证码。账号换到新号码上，已有账号的号码不能用。
 */
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.code)
    TextView code;
    private VerificationCodeSender codeSender;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_change_phone);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.modity_account));
        // The sender is given the code button's view along with this activity.
        codeSender = new VerificationCodeSender(this, code);
    }

    /**
     * 绑定新手机号
     */
    public void changePhone(String phone, String checkcode) {
        // The dialog is dismissed on both callbacks, before any parsing.
        showProgressDialog(getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from local storage under "user_id", not from the form.
        params.put("hyid", SpUtils.get(activityContext, "user_id"));
        params.put("phonenum", phone);
        params.put("checkcode", checkcode);
        sendSimpleRequest("/mobile/user/updatePhonenum", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                // Any parsing failure is reported to CrashHelper and the screen stays open without
                // a message.
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        // Unless the code is refused, data is the User on the new phone.
                        if (!VerificationCodeSender.refuses(ChangePhoneActivity.this, new JSONObject(response).getString("data"))) {
                            User user = JsonParser.getInstance().parseData(response, User.class);
                            // Only the phone number of the returned User is stored, under
                            // "user_phone".
                            SpUtils.put(activityContext, "user_phone", user.getPhonenum());
                            org.a.a.c.a.a_2.b().b("com.cb.notification.BIND_LOGIN_SUCCESS");
                            showToast(getString(R.string.modity_success));
                            finish();
                        }
                    } else {
                        // A rejected result shows the server's own message.
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    @OnClick({R.id.code, R.id.commit})
    public void onViewClicked(View view) {
        String phone = username.getText().toString().trim();
        // Validation comes before the button check, so asking for a code also requires a valid
        // phone; the code field is checked only on commit.
        if (StringUtils.isEmpty(username)) {
            showToast(getString(R.string.input_login_phone));
        } else if (!DateCompareUtils.isPhoneValid(phone)) {
            showToast(getString(R.string.phone_format_mistaken));
        } else if (view.getId() == R.id.code) {
            // The second argument is passed to the sender unchanged.
            codeSender.send(phone, "J");
        } else if (StringUtils.isEmpty(verificationcode)) {
            showToast(getString(R.string.input_login_code));
        } else {
            changePhone(phone, verificationcode.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        // The sender is cancelled before the activity finishes tearing down.
        codeSender.cancel();
        super.onDestroy();
    }
}
