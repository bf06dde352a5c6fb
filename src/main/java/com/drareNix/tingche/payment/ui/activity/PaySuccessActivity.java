/*
 * Payment result screen showing the paid order's plate number, fee, parking lot, entry time,
 * transaction date and duration, taken from the OrderContentBean passed under orderContent.
 * initContent sets the layout, then initViews looks up the text views and wires the confirm
 * button, and loadOrderContent fills them in. The views must therefore be found before any content
 * is shown. The confirm button opens the main route and closes this screen.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.data.bean.OrderContentBean;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;

public class PaySuccessActivity extends BaseActivity {

    /**
     * 车牌号码
     */
    private TextView plateNumberView;

    /**
     * 支付费用
     */
    private TextView paymentView;

    /**
     * 停车场名称
     */
    private TextView parkingLotView;

    /**
     * 入场时间
     */
    private TextView entryTimeView;

    /**
     * Shows the bean's transdate value.
     */
    private TextView entranceTimeView;

    /**
     * 停车时长
     */
    private TextView durationView;

    /**
     * 确定按钮
     */
    private TextView rightButton;

    /**
     * 显示订单内容
     */
    private void showOrderContent(OrderContentBean orderContent) {
        // Called only from loadOrderContent, after initViews has assigned every view it writes to.
        plateNumberView.setText(StringUtils.orEmpty(orderContent.getPlateNumber()));
        paymentView.setText(StringUtils.orEmpty(orderContent.getPayment()));
        parkingLotView.setText(StringUtils.orEmpty(orderContent.getParkingName()));
        entryTimeView.setText(StringUtils.orEmpty(orderContent.getEntryTime()));
        entranceTimeView.setText(StringUtils.orEmpty(orderContent.getTransdate()));
        durationView.setText(StringUtils.orEmpty(orderContent.getDuration()));
    }

    /**
     * 加载订单内容
     */
    private void loadOrderContent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without the orderContent extra nothing is filled in, and the views keep the text from
        // the layout.
        if (bundle != null && bundle.containsKey("orderContent")) {
            OrderContentBean orderContent = bundle.getParcelable("orderContent");
            showOrderContent(orderContent);
        }
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(PaymentResources.string.pay_success));

        plateNumberView = (TextView) findViewById(PaymentResources.id.plate_number);
        paymentView = (TextView) findViewById(PaymentResources.id.parking_free);
        parkingLotView = (TextView) findViewById(PaymentResources.id.parking_lot);
        entryTimeView = (TextView) findViewById(PaymentResources.id.parking_entry_time);
        entranceTimeView = (TextView) findViewById(PaymentResources.id.parking_entrance_time);
        durationView = (TextView) findViewById(PaymentResources.id.parking_duration_time);
        rightButton = (TextView) findViewById(PaymentResources.id.btn_right);

        plateNumberView = (TextView) findViewById(PaymentResources.id.plate_number);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen first and then finishes this one, so going back from the
                // main screen does not return to this receipt.
                RouteNavigator.getInstance().navigate("/app/MainLsActivity");
                PaySuccessActivity.this.finish();
            }
        });
    }

    @Override
    protected void initContent() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.app_themeColor));
        ButterKnife.bind(this);
        setContentLayout(PaymentResources.layout.activity_pay_success);
        // initViews must run before loadOrderContent, which writes into the views that initViews
        // assigns.
        initViews();
        loadOrderContent();
    }
}
