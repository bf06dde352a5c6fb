// Stand-in for Alipay's PayTask (billing; not available here): answers unpaid, always.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay returns the result string of a payment the user cancelled (resultStatus 6001), in the
 * "resultStatus={..};memo={..};result={..}" form a result parser reads. Nothing can make it pay.
 */
public class PayTask {
    static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return CANCELLED;
    }
}
