/*
 * Changes the pay password with two server calls in sequence. onViewClicked checks the inputs
 * locally and then asks the server whether the old password is right. Only a true answer leads to
 * savePayPassword, which posts the new password. savePayPassword is static and takes the calling
 * activity, so the SMS screen reuses it with a checkcode. A progress dialog opens before each call
 * and closes in both callbacks.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改支付密码：先用 /mobile/user/isPayPwd 核对原支付密码（与提现相同），再设置新的 6 位支付密码。
 */
public class VerificationOldPswd extends BaseActivity {

    @BindView(R.id.oldPassword)
    EditText oldPassword;
    @BindView(R.id.newPassword)
    EditText newPassword;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_verification_old_pswd);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.lbl_updatePayPass));
    }

    /**
     * Sets the new pay password on the server, the call both pay-password screens share. A
     * checkcode (from VerificationPhoneNumActivity) is checked there as the other SMS calls check
     * theirs; null when the old pay password has been checked. On success user_pay_pass is stored
     * true and the screen closes.
     */
    static void savePayPassword(final BaseActivity activity, String payPwd, String checkcode) {
        activity.showProgressDialog(activity.getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        // The member id is read from SpUtils under user_id on every call.
        params.put("hyid", SpUtils.get(activity, "user_id"));
        params.put("payPwd", payPwd);
        // Leaving the key out, rather than sending an empty value, is what separates the
        // old-password path from the SMS path.
        if (checkcode != null) {
            params.put("checkcode", checkcode);
        }
        activity.sendSimpleRequest("/mobile/user/updatePayPwd", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure only closes the dialog. No message is shown, and the screen
                // stays open for another try.
                activity.dismissProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                activity.dismissProgressDialog();
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        String data = new JSONObject(response).getString("data");
                        // refuses toasts for "1" or "0". Any other value that is not "true" passes
                        // with no toast, and the screen stays open.
                        if (!VerificationCodeSender.refuses(activity, data) && "true".equals(data)) {
                            SpUtils.put(activity, "user_pay_pass", true);
                            activity.showToast(activity.getString(R.string.pay_password_success));
                            activity.finish();
                        }
                    } else {
                        // The server's own message is shown when the result is not a success.
                        activity.showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or that has no data field, ends here and is only
                    // reported.
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    @OnClick(R.id.commit)
    public void onViewClicked(View view) {
        // Read before the request is sent, so the callback saves the value typed when commit was
        // tapped.
        final String payPwd = newPassword.getText().toString().trim();
        String oldPayPwd = oldPassword.getText().toString().trim();
        if (oldPayPwd.isEmpty()) {
            showToast(getString(R.string.input_old_pay_password));
            return;
        }
        // The trimmed value must be exactly six digits: "123456" passes, while "12345" and
        // "12a456" do not.
        if (!payPwd.matches("\\d{6}")) {
            showToast(getString(R.string.input_new_pay_password));
            return;
        }
        showProgressDialog(getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.get(activityContext, "user_id"));
        params.put("payPwd", oldPayPwd);
        sendSimpleRequest("/mobile/user/isPayPwd", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    // As in the withdrawal, only data "true" accepts the old pay password.
                    if (JsonParser.getInstance().isResultSuccess(response)
                            && "true".equals(new JSONObject(response).getString("data"))) {
                        // Passing null leaves checkcode out of the save request. The old password
                        // is not sent again.
                        savePayPassword(VerificationOldPswd.this, payPwd, null);
                    } else {
                        // A failed result and a data value other than "true" both show the same
                        // wrong-password toast. The server message is not shown on this path.
                        showToast(getString(R.string.input_password_error));
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }
}
