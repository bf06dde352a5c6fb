/*
 * Shows one parking order received as the centerModel Parcelable, and lets the user cancel it,
 * rate it or file a complaint about it. initContent creates and attaches the DeleteOrderPresenter
 * before initData, because the delete button's confirm path calls presenter.deleteOrder. The
 * presenter answers through the DeleteOrderView callbacks: onDeleteOrderSuccess posts a
 * cancel-order notification and closes the screen, and showMessage turns any other result into a
 * toast. Rating and complaint both forward the same order object under the key orderCenter.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.R2;
import com.drareNix.tingche.payment.contract.DeleteOrderContract;
import com.drareNix.tingche.payment.presenter.DeleteOrderPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

/**
 * 订单详情界面
 */
@Route(path = "/paymentLibrary/OrderDetailsActivity",
        extras = 32)
public class OrderDetailsActivity extends BaseMvpActivity<DeleteOrderPresenter> implements DeleteOrderContract.DeleteOrderView {

    /**
     * Assigned once in initData from the intent. Every display method and both click paths read
     * it, so the screen requires the extra to be present.
     */
    private RecoCenterModel orderModel;

    /**
     * 订单编号
     */
    @BindView(R2.id.orderNo)
    TextView orderNo;

    /**
     * 订单状态
     */
    @BindView(R2.id.orderState)
    TextView orderState;

    /**
     * 车库名称
     */
    @BindView(R2.id.garageName)
    TextView garageName;

    /**
     * 车库地址
     */
    @BindView(R2.id.garageAddress)
    TextView garageAddress;

    /**
     * 车牌号码
     */
    @BindView(R2.id.carNo)
    TextView carNo;

    /**
     * 订单价格
     */
    @BindView(R2.id.price)
    TextView price;

    /**
     * 开始时间
     */
    @BindView(R2.id.startTime)
    TextView startTime;

    /**
     * 结束时间
     */
    @BindView(R2.id.endTime)
    TextView endTime;

    /**
     * 停车时长
     */
    @BindView(R2.id.long_parking)
    TextView longParking;

    /**
     * 评价按钮
     */
    @BindView(R2.id.evaluate_parking)
    LinearLayout btnEvaluate;

    /**
     * 投诉按钮
     */
    @BindView(R2.id.complaint_parking)
    LinearLayout btnComplaint;

    /**
     * The arrearage row and its divider are made visible only in showArrearage, which runs for
     * orders whose payStatus is not 1.
     */
    @BindView(R2.id.arrearageLayout)
    LinearLayout arrearageLayout;

    @BindView(R2.id.arrearage_price)
    TextView arrearagePrice;

    @BindView(R2.id.arrearage_line)
    View line;

    @Override
    protected void initContent() {
        setContentLayout(PaymentResources.layout.activity_orderdetails);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.app_themeColor));
        // The presenter must exist and be attached before initData installs the delete handler
        // that calls it.
        presenter = new DeleteOrderPresenter(this);
        presenter.attachView(this);
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(PaymentResources.string.order_detain_title));
        initData();
    }

    @Override
    public void onDeleteOrderSuccess(String msg) {
        dismissProgressDialog();
        org.a.a.c.a.a_2.b().b("com.cb.notification.QUXIAO_ORDER");
        finish();
    }

    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(PaymentResources.string.loading));
    }

    @Override
    public void showMessage(String return_msg) {
        // Dismisses the dialog raised by showLoading before showing the toast, so a failed delete
        // does not leave the spinner up.
        dismissProgressDialog();
        showToast(return_msg);
    }

    public void showArrearage(String arrearage) {
        arrearageLayout.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        // The amount string is shown as given with 元 appended; for example, 8.5 becomes 8.5元.
        arrearagePrice.setText(arrearage + "元");
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Without the centerModel extra, orderModel stays null and showOrderDetails below
            // fails on its first read.
            if (bundle != null && bundle.containsKey("centerModel")) {
                orderModel = (RecoCenterModel) bundle.getParcelable("centerModel");
            }
        }

        navigationBar.setRightText(PaymentResources.string.delete, PaymentResources.color.black_click_grey);
        navigationBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs confirmation. The 否 listener is empty, and only 是 sends the
                // delete request with the app's user id and this order's id converted to a string.
                showTitledDialog("确定取消订单？",
                        "否",
                        "是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                presenter.deleteOrder(AppInfo.getInstance().getUserId(),
                                        String.valueOf(OrderDetailsActivity.this.orderModel.getId()));
                            }
                        });
            }
        });

        showOrderDetails();
    }

    /**
     * 显示订单详情
     */
    public void showOrderDetails() {
        orderNo.setText(orderModel.getAccid());
        // A payStatus of 1 shows 完成. Any other value, for example 0, shows order_state_1 and also
        // reveals the arrearage row with the order's outstanding amount.
        if (1 == orderModel.getPayStatus()) {
            orderState.setText("完成");
        } else {
            orderState.setText(getResources().getString(PaymentResources.string.order_state_1));
            showArrearage(orderModel.getArrearage());
        }
        garageName.setText(orderModel.getCname());
        garageAddress.setText(orderModel.getAddress());
        carNo.setText(orderModel.getPlatenumber());
        // The payment value is shown with 元 appended and no other formatting.
        price.setText(orderModel.getPayment() + "元");
        startTime.setText(orderModel.getBeginTime());
        endTime.setText(orderModel.getEndTime());
        longParking.setText(orderModel.getTlsc());
    }


    @OnClick({R2.id.evaluate_parking, R2.id.complaint_parking})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both buttons open app routes carrying the whole order under orderCenter, a different key
        // from the centerModel this screen was opened with.
        if (id == PaymentResources.id.evaluate_parking) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("orderCenter", orderModel);
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ParkingEvaluateActivity")
                    .with(bundle).navigation();
        } else if (id == PaymentResources.id.complaint_parking) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("orderCenter", orderModel);
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ComplaintAdviceActivity")
                    .with(bundle).navigation();
        }
    }
}
