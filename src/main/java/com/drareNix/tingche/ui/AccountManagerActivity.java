/*
 * Account settings screen with three rows, each opening another activity: account change, password
 * reset and pay password. The click handler routes by view ID; the pay-password row has no bound
 * field and is wired only through the click binding.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.updateAccount)
    LinearLayout updateAccount;
    @BindView(R.id.updatePass)
    LinearLayout updatePass;

    private void initTitle() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.account_manager));
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_account_manager);
        StatusBarUtils.setColor(this, this.getResources().getColor(R.color.app_themeColor));
        initTitle();
    }

    @OnClick({R.id.updateAccount, R.id.updatePass, R.id.updatePayPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updateAccount:
                navigateTo(UnBindPhoneActivity.class);
                break;
            case R.id.updatePass:
                navigateTo(ForgetPswd2Activity.class);
                break;
            case R.id.updatePayPass:
                // When the stored "user_pay_pass" flag reads true, the user must verify the old
                // pay password; otherwise phone verification opens instead.
                if (SpUtils.getBoolean(this, "user_pay_pass")) {
                    navigateTo(VerificationOldPswd.class);
                } else {
                    navigateTo(VerificationPhoneNumActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
