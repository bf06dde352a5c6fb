/*
 * Wallet screen that shows the account balance and the auto-pay switch, and links to recharge,
 * spending records and deposit. initViews starts two independent requests: the balance is looked
 * up by the stored user_phone and the auto-pay flag by the stored user_id, and their answers fill
 * the price text and the switch. Toggling the switch sends the new flag back to the server. The
 * balance is fetched again when a PAY_SUCCESS notification arrives or a new intent is delivered.
 * In every callback, a failed result is shown as a toast with the server's message, and exceptions
 * are reported to CrashHelper.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.R2;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.view.SwitchButton;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的钱包界面
 */
@Route(path = "/paymentLibrary/MyBagActivity",
        extras = 32)
public class MyBagActivity extends BaseActivity {

    /**
     * 余额
     */
    @BindView(R2.id.price)
    TextView price;

    /**
     * 充值
     */
    @BindView(R2.id.recharge)
    LinearLayout recharge;

    /**
     * 消费记录
     */
    @BindView(R2.id.records)
    TextView records;

    /**
     * 无感支付
     */
    @BindView(R2.id.switchButton)
    SwitchButton switchButton;

    /**
     * 保证金
     */
    @BindView(R2.id.deposit)
    LinearLayout deposit;

    /**
     * Header container whose layout params initViews replaces, so it fills the width at a fixed
     * height of 200dp.
     */
    @BindView(R2.id.vehicle_head)
    RelativeLayout vehicleHead;

    /**
     * Runs once from initContent, after the layout exists. The two load calls start separate
     * network requests whose callbacks can finish in either order. registerNotification pairs with
     * unregisterNotification in onDestroy, and the PAY_SUCCESS refresh in onNotificationReceived
     * depends on it.
     */
    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(PaymentResources.string.user_bag));
        loadBalance();
        loadAutoPayState();
        registerNotification();

        // 调整界面大小
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtils.dpToPx(this, 200f));
        vehicleHead.setLayoutParams(layoutParams);

        // Each toggle is sent straight to the server. No local copy of the flag is kept, so the
        // switch is the only record of the state on this screen.
        switchButton.setOnToggleChanged(new SwitchButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                updateAutoPay(on);
            }
        });
    }

    @Override
    protected void initContent() {
        setContentLayout(PaymentResources.layout.activity_mybag);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.app_themeColor));
        // initViews looks up and changes views, so it must run after setContentLayout.
        initViews();
    }

    @Override
    protected void onNotificationReceived(String notification, Object argument) {
        // Only the pay-success notification refreshes the balance. Every notification, handled or
        // not, is still passed on to the base class.
        if (notification.equals("com.cb.notification.PAY_SUCCESS")) {
            loadBalance();
        }
        super.onNotificationReceived(notification, argument);
    }

    /**
     * 更新无感支付状态
     */
    public void updateAutoPay(boolean on) {
        // The map carries the member id as hyid and the flag as zfsz, with 1 for on and 0 for off.
        // addVersionParams then adds its own entries to the same map.
        AppConfig config = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        params.put("zfsz", on ? "1" : "0");
        config.addVersionParams(params);
        String url = "/mobile/user/updateUserZfsz";
        sendSimpleRequest(url, params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                AppLogger.getInstance().logException(e);
            }
            @Override
            public void onSuccess(String responseString) {
                try {
                    boolean success = JsonParser.getInstance().isResultSuccess(responseString);
                    // A successful reply needs no action because the switch already shows the new
                    // state. Only a failed result is surfaced, as a toast.
                    if (success == false) {
                        String resultMessage = JsonParser.getInstance().getResultMessage(responseString);
                        showToast(resultMessage);
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /**
     * 加载余额
     */
    public void loadBalance() {
        AppConfig config = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("phonenum", SpUtils.getString(activityContext, "user_phone"));
        config.addVersionParams(params);
        String url = "/mobile/user/queryByPhonenum";
        sendSimpleRequest(url, params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // dismissProgressDialog runs first in both callbacks, ahead of anything that can
                // throw, so neither outcome leaves a progress dialog on screen.
                dismissProgressDialog();
                AppLogger.getInstance().logException(e);
            }
            @Override
            public void onSuccess(String responseString) {
                dismissProgressDialog();
                try {
                    boolean success = JsonParser.getInstance().isResultSuccess(responseString);
                    if (success) {
                        // The balance text is the zhye field of the User parsed from the reply. If
                        // parsing yields null, the resulting exception is caught and reported
                        // instead of crashing the screen.
                        User user = JsonParser.getInstance().parseData(responseString, User.class);
                        price.setText(user.getZhye());
                    } else {
                        String resultMessage = JsonParser.getInstance().getResultMessage(responseString);
                        showToast(resultMessage);
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /**
     * 加载自动支付开关状态
     */
    public void loadAutoPayState() {
        AppConfig config = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        config.addVersionParams(params);
        String url = "/mobile/user/queryUserZfsz";
        sendSimpleRequest(url, params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                AppLogger.getInstance().logException(e);
            }
            @Override
            public void onSuccess(String responseString) {
                try {
                    boolean success = JsonParser.getInstance().isResultSuccess(responseString);
                    if (success) {
                        // Only the strings 1 and 0 move the switch, and any other zfsz value
                        // leaves it as it was. A reply missing data or zfsz throws a
                        // JSONException, which goes to CrashHelper.
                        if ("1".equals(new JSONObject(responseString).getJSONObject("data").getString("zfsz")))
                            switchButton.setToggleOn();
                        else if ("0".equals(new JSONObject(responseString).getJSONObject("data").getString("zfsz")))
                            switchButton.setToggleOff();
                    } else {
                        String resultMessage = JsonParser.getInstance().getResultMessage(responseString);
                        showToast(resultMessage);
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Holds the same PAY_SUCCESS string that onNotificationReceived compares against.
        return new String[] {
                "com.cb.notification.PAY_SUCCESS"
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later notifications from calling loadBalance on a destroyed
        // screen.
        unregisterNotification();
        if (httpRequest != null) {
            httpRequest = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this instance receives a new intent instead of being recreated, the balance is
        // queried again so the amount shown is current.
        loadBalance();
    }

    @OnClick({R2.id.deposit, R2.id.records, R2.id.recharge})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == PaymentResources.id.recharge) {
            navigateTo(RechargePayActivity.class);
        } else if (id == PaymentResources.id.records) {
            navigateTo(ConsumptionRecords01Activity.class);
        } else if (id == PaymentResources.id.deposit) {
            // The deposit bank list is reached by route path through RouteNavigator, while the
            // other two targets are opened by class.
            RouteNavigator.getInstance().navigate("/depositlibrary/BankListActivity");
        }
    }
}
