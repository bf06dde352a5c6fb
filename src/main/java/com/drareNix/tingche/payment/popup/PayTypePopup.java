package com.drareNix.tingche.payment.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.payment.data.bean.UsesCoupon;
import com.drareNix.tingche.utils.NumberUtils;
import com.drareNix.tingche.utils.pay.PayManager;
import com.qhzhtc.tingche.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom popup that shows the amount to pay (less the chosen coupon) and offers the pay types:
 * 0 Alipay, 1 WeChat, 2 the wallet balance, 3 the CCB bank. A chosen type goes to PayTypeListener;
 * while its request runs the choices are off, and resetPayFragment turns them on again. The order
 * data of Alipay, WeChat and the bank is handed to PayManager; a finished payment is announced as
 * PAY_SUCCESS.
 */
public class PayTypePopup extends PopupWindow implements View.OnClickListener {

    public interface PayTypeListener {
        void onPayTypeSelected(int type);
    }

    public interface PayPopupCallback {
        /** The screen's prompt to pay the vehicle's arrears first. */
        default void showArrearageDialog() {
        }

        /** The order data of a payment could not be read. */
        default void onPayFailed(String error) {
        }
    }

    private final Activity activity;
    private final PayPopupCallback callback;
    private PayTypeListener payTypeListener;
    private final TextView amountView;
    private final View[] choices;
    private int payType;

    public PayTypePopup(Activity activity, PayPopupCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_pay_type, null);
        amountView = (TextView) content.findViewById(R.id.pay_amount);
        choices = new View[]{content.findViewById(R.id.pay_alipay), content.findViewById(R.id.pay_wechat),
                content.findViewById(R.id.pay_balance), content.findViewById(R.id.pay_ccb)};
        for (View choice : choices) {
            choice.setOnClickListener(this);
        }
        content.findViewById(R.id.pay_cancel).setOnClickListener(this);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setPayTypeListener(PayTypeListener payTypeListener) {
        this.payTypeListener = payTypeListener;
    }

    /** Shows the amount less the coupon's discount, never below zero. */
    public void updatePrice(UsesCoupon coupon, String amount) {
        String payable = amount;
        if (coupon != null) {
            payable = NumberUtils.subtractDecimal(amount, coupon.getDiscount());
            if (Double.parseDouble(payable) < 0) {
                payable = "0";
            }
        }
        amountView.setText(activity.getString(R.string.yuan_3, NumberUtils.stripZeros(payable)));
    }

    public void show() {
        resetPayFragment();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_cancel) {
            dismiss();
            return;
        }
        for (int i = 0; i < choices.length; i++) {
            if (choices[i] == v) {
                payType = i;
            }
        }
        setChoicesEnabled(false);
        if (payTypeListener != null) {
            payTypeListener.onPayTypeSelected(payType);
        }
    }

    /** Lets the user choose again after a failed request. */
    public void resetPayFragment() {
        setChoicesEnabled(true);
    }

    /** Starts the chosen SDK with the order data of the payOrder response. */
    public void handlePayResponse(String response) {
        resetPayFragment();
        try {
            JSONObject json = new JSONObject(response);
            if (payType == 1) {
                PayManager.getInstance(activity).wechatPay(json.getJSONObject("data"));
            } else {
                PayManager.getInstance(activity).payV2(activity, json.getString("data"));
            }
        } catch (JSONException e) {
            callback.onPayFailed(activity.getString(R.string.get_data_failed));
        }
    }

    public void onSelfChargeSuccess() {
        onPaySuccess();
    }

    public void onPaySuccess() {
        dismiss();
        org.a.a.c.a.a_2.b().b("com.cb.notification.PAY_SUCCESS");
    }

    private void setChoicesEnabled(boolean enabled) {
        for (View choice : choices) {
            choice.setEnabled(enabled);
        }
    }
}
