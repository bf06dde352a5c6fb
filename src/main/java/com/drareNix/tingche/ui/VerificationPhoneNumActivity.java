/*
 * Sets the pay password after SMS confirmation of the bound phone. The masked stored phone is
 * shown at start. The code button asks VerificationCodeSender to send an SMS of note type P, and
 * the sender runs its countdown on the code view. Commit checks that a code was typed and the
 * password is six digits, then passes both to VerificationOldPswd.savePayPassword. The sender
 * lives from initContent to onDestroy.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.qhzhtc.tingche.R;

/**
 * 设置支付密码：短信验证码发到已绑定的手机号确认本人，再设置 6 位支付密码。
 */
@Route(path = "/app/VerificationPhoneNumActivity")
public class VerificationPhoneNumActivity extends BaseActivity {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.code)
    TextView code;
    /**
     * One sender per screen; it is also the countdown timer driving the code view.
     */
    private VerificationCodeSender codeSender;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_verification_phone_num);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.pay_password_title));
        username.setText(DateCompareUtils.formatPhone(SpUtils.get(activityContext, "user_phone")));
        codeSender = new VerificationCodeSender(this, code);
    }

    @OnClick({R.id.code, R.id.commit})
    public void onViewClicked(View view) {
        String payPwd = newPassword.getText().toString().trim();
        if (view.getId() == R.id.code) {
            // The SMS goes to the stored bound phone, not to a number typed on this screen.
            codeSender.send(SpUtils.get(activityContext, "user_phone"), "P");
        } else if (StringUtils.isEmpty(verificationcode)) {
            showToast(getString(R.string.input_login_code));
        } else if (!payPwd.matches("\\d{6}")) {
            showToast(getString(R.string.input_new_pay_password));
        } else {
            // The trimmed code is sent as checkcode, so the server verifies it in the same call
            // that saves the password.
            VerificationOldPswd.savePayPassword(this, payPwd, verificationcode.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super, so onTick and onFinish no longer write to the code view once the
        // screen is gone.
        codeSender.cancel();
        super.onDestroy();
    }
}
