/*
 * Starts Alipay and wechatPay payments off the calling thread. payV2 runs a blocking PayTask on a
 * new thread and sends its raw result string to PayHandler with what set to 9000. The handler
 * parses the result status and then either passes a PAY_SUCCESS action string to a call or shows a
 * pending or failure toast. wechatPay copies the prepay fields from a JSON object into a request
 * object on a new thread. getInstance keeps one shared instance that holds the application
 * context.
 */
package com.drareNix.tingche.utils.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.drareNix.tingche.cache.PayResult;
import com.tencent.b.b.h.d;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PayManager {

    private static PayManager instance;
    private Context context;
    /**
     * This message code must stay equal to the literal 9000 in the handler's case label; it is
     * separate from the "9000" status string.
     */
    private final int payFlag = 9000;
    private PayHandler handler;

    public PayManager(Context context) {
        // A Handler built without a Looper argument binds to the constructing thread's Looper, so
        // the first getInstance call must run on a thread with a Looper, normally the main thread,
        // for results to be handled there.
        handler = new PayHandler(this);
        // The application context is stored so that the shared instance does not keep an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; context arguments on later calls are ignored.
     */
    public static PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager(context);
        }
        return instance;
    }

    public void payV2(final Activity activity, final String payInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // pay blocks until the payment flow returns, which is why it runs on its own
                // thread.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = payFlag;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    private static class PayHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep the manager reachable.
         */
        private WeakReference<PayManager> manager;

        public PayHandler(PayManager manager) {
            this.manager = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayManager mgr = manager.get();
            switch (msg.what) {
                case 9000: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        org.a.a.c.a.a_2.b().b("com.cb.notification.PAY_SUCCESS");
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mgr.context, mgr.context.getString(com.drareNix.tingche.base.R.string.pay_result_confirm), Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(mgr.context, mgr.context.getString(com.drareNix.tingche.base.R.string.pay_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    }

    public void wechatPay(final JSONObject json) {

        // json is read inside the new thread, so the caller should not change it after this call
        // returns.
        new Thread() {
            @Override
            public void run() {
                // optString returns an empty string for a missing key, so absent fields are set
                // empty instead of throwing.
                String appId = json.optString("appid");
                String nonceStr = json.optString("noncestr");
                String package1 = json.optString("package");
                String partnerId = json.optString("partnerid");
                String prepayId = json.optString("prepayid");
                String timeStamp = json.optString("timestamp");
                String sign = json.optString("sign");

                //封装请求参数
                final com.tencent.b.b.g.a_2 req = new com.tencent.b.b.g.a_2();
                req.c = appId;  // appId
                req.f = nonceStr;   // nonceStr
                req.h = package1; // packageValue
                req.d = partnerId;  // partnerId
                req.e = prepayId;  // prepayId
                req.g = timeStamp;  // timeStamp
                req.i = sign;  // sign

                // 将该app注册到微信
                com.tencent.b.b.h.a_2 msgApi = d.a(context, appId, true);
                msgApi.a(appId);
                // 调用api接口，发送数据到微信
                msgApi.a(req);
            }
        }.start();
    }
}
