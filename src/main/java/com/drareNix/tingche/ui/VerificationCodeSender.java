package com.drareNix.tingche.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The SMS code of ForgetPswd2Activity, VerificationPhoneNumActivity and ChangePhoneActivity: sent
 * with /mobile/user/sendNote as UnBindPhoneActivity sends it, then a 60-second countdown on the code
 * view, which stays unclickable until it ends. refuses reads the servers' answer to a code.
 */
class VerificationCodeSender extends CountDownTimer {
    private final BaseActivity activity;
    private final TextView code;

    VerificationCodeSender(BaseActivity activity, TextView code) {
        super(60 * 1000, 1000);
        this.activity = activity;
        this.code = code;
    }

    void send(String phone, String notetype) {
        activity.showProgressDialog(activity.getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("phonenum", phone);
        params.put("notetype", notetype);
        activity.requestWithParams("/mobile/user/sendNote", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                activity.dismissProgressDialog();
                AppLogger.getInstance().logException(e);
            }

            @Override
            public void onSuccess(String response) {
                activity.dismissProgressDialog();
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        // Only data.result "OK" starts the countdown.
                        if ("OK".equals(new JSONObject(response).getJSONObject("data").getString("result"))) {
                            activity.showToast(activity.getString(R.string.code_send));
                            start();
                        } else {
                            activity.showToast("验证码获取失败");
                        }
                    } else {
                        activity.showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /**
     * True when the data of a success answer refuses the code, "1" wrong or "0" expired, as the
     * phone screens read it; the toast says which.
     */
    static boolean refuses(BaseActivity activity, String data) {
        if ("1".equals(data)) {
            activity.showToast("验证码错误");
        } else if ("0".equals(data)) {
            activity.showToast("验证码超时");
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        code.setClickable(false);
        code.setText("验证码(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        code.setText(activity.getString(R.string.get_verification));
        code.setClickable(true);
    }
}
