/*
 * Lets the user pay a vehicle's arrears. The vehicle comes from the launching Intent, the list
 * adapter reports which payment was tapped, and a PayTypePopup asks how to pay. The chosen method
 * becomes a request map sent through PayOrderPresenter, whose success and failure callbacks are
 * passed back to the popup. When a pay-success notification arrives, the page posts an
 * arrearage-success event on EventBus and closes; the presenter is attached in initContent and
 * detached in onDestroy.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.contract.PayOrderContract;
import com.drareNix.tingche.payment.presenter.PayOrderPresenter;
import com.drareNix.tingche.payment.ui.adapter.ArrearageOverdusLayoutAdapter;
import com.drareNix.tingche.payment.popup.PayTypePopup;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;
import org.event.notify.core.bus.EventBus;

import java.util.HashMap;

/**
 * description: 欠费页面
 */
@Route(path = "/paymentLibrary/ArrearageOverdusActivity", extras = 32)
public class ArrearageOverdusActivity extends BaseMvpActivity<PayOrderPresenter> implements PayOrderContract.PayOrderView,
        PayTypePopup.PayTypeListener, PayTypePopup.PayPopupCallback {

    @BindView(R.color.font_list_subtitle)
    RecyclerView recyclerView;

    /**
     * Filled only from the Intent extra "vehicleBean". initViews and every payment request read it
     * without a null check, so the launching Intent must carry it.
     */
    private VehicleBean vehicleBean;

    /**
     * Created on the first pay click and reused afterwards. The presenter callbacks below call it,
     * so they expect a payment to have started from this popup.
     */
    private PayTypePopup paymentPresenter;
    /**
     * Holds the last type reported by onPayClick, "0" until then. It is sent as the "payment"
     * entry and passed to the popup's updatePrice.
     */
    String payType = "0";

    @Override
    protected void initContent() {
        setContentLayout(PaymentResources.layout.activity_arrearage_overdus);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.vehicle_detail_head_color));
        presenter = new PayOrderPresenter();
        presenter.attachView(this);
        // Has to run before initViews, which reads vehicleBean.
        readVehicleFromIntent();
        initViews();
    }

    private void initViews() {
        ArrearageOverdusLayoutAdapter adapter = new ArrearageOverdusLayoutAdapter(this, vehicleBean, vehicleBean.getPlateNumberBindStatus() == 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new ArrearageOverdusLayoutAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(String type) {
                payType = type;
                // Later clicks reuse the same popup and only refresh its price with the new type
                // before showing it again.
                if (paymentPresenter == null) {
                    paymentPresenter = new PayTypePopup(ArrearageOverdusActivity.this, ArrearageOverdusActivity.this);
                    paymentPresenter.setPayTypeListener(ArrearageOverdusActivity.this);
                }
                paymentPresenter.updatePrice(null, payType);
                paymentPresenter.show();
            }
        });
    }

    /**
     * PayOrderView 支付成功
     **/
    @Override
    public void onPayOrderAtSuccess(String order) {
        dismissProgressDialog();
        paymentPresenter.onPaySuccess();
    }

    /**
     * flag 0: alipay, 1: wechatpay, 2: payStyle "Q", 3: CCB
     */
    @Override
    public void onPayTypeSelected(int flag) {
        // Flag 2 posts the plate number, payStyle Q and the AppInfo user id to the oweThePaymentOf
        // path. Any other flag goes through payOrder with a user id read from SpUtils instead. For
        // example, flag 1 sends webOfApp APP, payment set to payType, bewrite wechatpay, zffs W,
        // jylx BJ, the plate number and the package name.
        HashMap<String, String> map = new HashMap<>();
        if (flag == 2) {
            map.put("plateNumber", vehicleBean.getPlatenumber());
            map.put("payStyle", "Q");
            map.put("hyid", AppInfo.getInstance().getUserId());
            presenter.payOrderToPath(map, "/mobile/collectFees/oweThePaymentOf");
        } else {
            HashMap<String, String> nmap = new HashMap<>();
            nmap.put("webOfApp", "APP");
            nmap.put("payment", payType);
            if (flag == 0) {
                nmap.put("bewrite", "alipay");
                nmap.put("zffs", "Z");
            } else if (flag == 1) {
                nmap.put("bewrite", "wechatpay");
                nmap.put("zffs", "W");
            } else if (flag == 3) {
                nmap.put("bewrite", "CCB");
                nmap.put("zffs", "CCB");
            }
            nmap.put("hyid", SpUtils.getString(activityContext, "user_id"));
            nmap.put("jylx", "BJ");
            nmap.put("plateNumber", vehicleBean.getPlatenumber());
            nmap.put("appPackageName", activityContext.getPackageName());
            presenter.payOrder(nmap);
        }
    }

    /**
     * 接受到通知信息且匹配到指定类型
     **/
    @Override
    protected void onNotificationReceived(String type, Object message) {
        super.onNotificationReceived(type, message);
        // type must be non-null here because equals is called on it; other types are left to the
        // base class.
        if (type.equals("com.cb.notification.PAY_SUCCESS")) {
            EventBus.getDefault().post("com.cb.notification.PAY_ARREARAGE_SUCCESS");
            showToast(getString(PaymentResources.string.pay_success));
            finish();
        }
    }

    /**
     * PayOrderView 获取支付数据成功
     */
    @Override
    public void onPayOrderSuccess(String sign) {
        dismissProgressDialog();
        paymentPresenter.handlePayResponse(sign);
    }

    /**
     * PayOrderView 获取支付数据失败
     **/
    @Override
    public void onPayFailed(String error) {
        showToast(error);
        dismissProgressDialog();
        paymentPresenter.resetPayFragment();
    }

    public void readVehicleFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Stays null when the Intent, its extras or the extra itself are missing.
                vehicleBean = bundle.getParcelable("vehicleBean");
            }
        }
    }

    /**
     * 子页面 接受到通知信息且匹配到指定类型
     **/
    @Override
    protected String[] getRequiredPermissions() {
        // Returns the same notification type that onNotificationReceived checks for.
        return new String[]{"com.cb.notification.PAY_SUCCESS"};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick(PaymentResources.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == PaymentResources.id.back) {
            finish();
        }
    }
}
