/*
 * Shows the result of a monthly card payment. It fills four text views straight from string extras
 * of the starting intent and closes when the commit button is pressed.
 */
package com.drareNix.tingche.depositlibrary;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

/**
 * 月卡缴费成功：显示 MonthlyPaymentActivity 交来的车牌、开始时间、包月时长和金额（均为其界面上的文字）。
 */
@Route(path = "/depositlibrary/MonthlyPaymentSuccessActivity")
public class MonthlyPaymentSuccessActivity extends BaseActivity {

    @BindView(R.id.plate_number)
    TextView plateNumber;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.price)
    TextView price;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_monthly_payment_success);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.pay_success));
        // Keys must match the sender exactly, and they mix camelCase and snake_case
        // ("plateNumber", "start_time"). A missing extra gives null, and setText(null) leaves that
        // view empty.
        plateNumber.setText(getIntent().getStringExtra("plateNumber"));
        startTime.setText(getIntent().getStringExtra("start_time"));
        duration.setText(getIntent().getStringExtra("duration"));
        price.setText(getIntent().getStringExtra("price"));
    }

    @OnClick(R.id.commit)
    public void onViewClicked(View view) {
        // Closes the screen without setting a result first.
        finish();
    }
}
