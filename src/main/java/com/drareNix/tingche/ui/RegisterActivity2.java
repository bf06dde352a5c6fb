/*
 * Second registration step: collects a verification code, a login password and a payment password
 * for the phone number passed in the intent extra phone, and posts them to /mobile/user/regist.
 * The register click checks that both passwords are filled in, then submitRegister builds the JSON
 * body and handles the reply in a callback. Registration counts as successful only when the reply
 * passes JsonParser's success check and its data field is the string 1. The screen then shows a
 * toast and finishes.
 */
package com.drareNix.tingche.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册第二步
 *
 */
public class RegisterActivity2 extends BaseActivity {
    /**
     * Read once in initView from the intent and sent as phonenum.
     */
    private String phoneNumber;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.paypswd)
    EditText paypswd;
    @BindView(R.id.register)
    TextView register;

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle("注册");
        phoneNumber = IntentUtils.getStringExtra(getIntent(),"phone");
    }

    /**
     * The progress dialog is dismissed on both callback paths. A reply that passes the success
     * check but whose data is not 1 shows nothing. Errors raised while parsing in onSuccess go to
     * CrashHelper.
     */
    private void submitRegister() throws JSONException {
        showProgressDialog(getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        // Each value is the trimmed text of its field; the code field is not checked before
        // sending.
        jsonObject.put("phonenum", this.phoneNumber);
        jsonObject.put("password", password.getText().toString().trim());
        jsonObject.put("checkcode", code.getText().toString().trim());
        jsonObject.put("payPwd", paypswd.getText().toString().trim());
        requestLogin("/mobile/user/regist", jsonObject.toString(), new ResultCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                dismissProgressDialog();
                // A network failure is only logged, and no toast is shown.
                AppLogger.getInstance().log(e);
            }

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        JSONObject o = new JSONObject(result);
                        if ("1".equals(o.getString("data"))) {
                            showToast("注册成功");
                            org.a.a.c.a.a_2.b().b("com.cb.notification.REGISTER_SUCCESS");
                            RegisterActivity2.this.finish();
                        }
                    }else {
                        showToast(JsonParser.getInstance().getResultMessage(result));
                    }
                }catch (Exception e2) {
                    CrashHelper.reportException(e2);
                }
            }
        });
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_register2);
        initView();
    }

    /**
     * Checks the login password first, then the payment password, and reports only the first
     * missing one. A JSONException from building the body is passed to CrashHelper.
     */
    @OnClick(R.id.register)
    public void onViewClicked() {
        if (StringUtils.isEditTextEmpty(password)) {
            showToast("请输入密码");
        }else if (StringUtils.isEditTextEmpty(paypswd)) {
            showToast("请输入支付密码");
        }else {
            try {
                submitRegister();
            }catch (Exception e) {
                CrashHelper.reportException(e);
            }
        }
    }
}
