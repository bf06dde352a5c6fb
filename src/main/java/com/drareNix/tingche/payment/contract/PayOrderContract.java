/*
 * Defines two success callbacks for order payment, one for each request route, and each receives
 * the raw response string; the presenter side adds no methods.
 */
package com.drareNix.tingche.payment.contract;

import com.drareNix.tingche.presenter.Presenter;
import com.drareNix.tingche.presenter.View2;

/**
 * 订单支付 MVP 契约接口
 */
public interface PayOrderContract {

    interface PayOrderView extends View2 {
        /** 默认支付接口成功回调 */
        void onPayOrderSuccess(String result);

        /** 指定接口路径支付成功回调 */
        void onPayOrderAtSuccess(String result);
    }

    interface PayOrderBaseView extends Presenter {
    }
}
