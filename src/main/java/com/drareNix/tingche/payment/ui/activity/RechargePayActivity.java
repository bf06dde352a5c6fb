/*
 * Builds the recharge screen: a grid of fixed amounts from the recharge_amounts array, with one
 * amount marked chosen, and two pay buttons. A tap on a button stores the channel in wechat and
 * sends a CZ order through the presenter. onPayOrderSuccess then reads that same flag to pick the
 * SDK call, so each reply uses the channel of the latest tap. A PAY_SUCCESS notification ends the
 * activity.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.drareNix.tingche.payment.contract.PayOrderContract;
import com.drareNix.tingche.payment.data.bean.Prices;
import com.drareNix.tingche.payment.presenter.PayOrderPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.pay.PayManager;
import com.qhzhtc.tingche.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 钱包充值: the user picks an amount and pays it by Alipay or WeChat. The recharge order comes
 * from payOrder (jylx CZ) and is handed to PayManager; PAY_SUCCESS closes the screen.
 */
public class RechargePayActivity extends BaseMvpActivity<PayOrderPresenter> implements PayOrderContract.PayOrderView,
        View.OnClickListener {

    /**
     * The grid's rows. The adapter and the click handler both read this list, and its select flags
     * say which amount gets paid.
     */
    private final List<Prices> prices = new ArrayList<>();
    private BaseAdapter priceAdapter;
    /**
     * Set on each pay tap and read when the order reply arrives; true means WeChat and false means
     * Alipay.
     */
    private boolean wechat;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_recharge_pay);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.recharge));
        // The presenter is attached here, before the buttons get listeners, so payOrder always has
        // a view to report to.
        presenter = new PayOrderPresenter();
        presenter.attachView(this);
        for (String amount : getResources().getStringArray(R.array.recharge_amounts)) {
            Prices price = new Prices();
            price.setPrice(amount);
            // Only the first amount starts out chosen, because the list is empty only while it is
            // added. With three amounts the flags come out true, false, false.
            price.setSelect(prices.isEmpty());
            prices.add(price);
        }
        GridView grid = (GridView) findViewById(R.id.recharge_amounts);
        priceAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return prices.size();
            }

            @Override
            public Object getItem(int position) {
                return prices.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid offers one; otherwise it inflates a new
                // cell.
                TextView cell = (TextView) (convertView != null ? convertView
                        : layoutInflater.inflate(R.layout.recharge_amount_item, parent, false));
                cell.setText(getString(R.string.yuan_3, prices.get(position).getPrice()));
                // The selected state lets the cell's drawable mark the chosen amount.
                cell.setSelected(prices.get(position).isSelect());
                return cell;
            }
        };
        grid.setAdapter(priceAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped position as chosen, so exactly one amount stays selected.
                // Tapping the second of three amounts gives false, true, false.
                for (int i = 0; i < prices.size(); i++) {
                    prices.get(i).setSelect(i == position);
                }
                // Redraws the cells so the new selection shows.
                priceAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.pay_alipay).setOnClickListener(this);
        findViewById(R.id.pay_wechat).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        wechat = v.getId() == R.id.pay_wechat;
        // The loop keeps the price of the last selected row. amount stays null only if the amount
        // array was empty.
        String amount = null;
        for (Prices price : prices) {
            if (price.isSelect()) {
                amount = price.getPrice();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("webOfApp", "APP");
        params.put("bewrite", wechat ? "wechatpay" : "alipay");
        // zffs carries W for WeChat and Z for Alipay, matching the bewrite value set just above.
        params.put("zffs", wechat ? "W" : "Z");
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        params.put("jylx", "CZ");
        params.put("payment", amount);
        params.put("appPackageName", getPackageName());
        presenter.payOrder(params);
    }

    @Override
    public void onPayOrderSuccess(String result) {
        dismissProgressDialog();
        try {
            JSONObject json = new JSONObject(result);
            // For WeChat the data field is read as a JSON object, and for Alipay as a string. A
            // missing or wrongly typed field ends in the toast below.
            if (wechat) {
                PayManager.getInstance(this).wechatPay(json.getJSONObject("data"));
            } else {
                PayManager.getInstance(this).payV2(this, json.getString("data"));
            }
        } catch (JSONException e) {
            showToast(getString(R.string.get_data_failed));
        }
    }

    @Override
    public void onPayOrderAtSuccess(String result) {
        // Only hides the progress dialog; this screen does nothing else with this reply.
        dismissProgressDialog();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Returns the PAY_SUCCESS notification name, which is the one type onNotificationReceived
        // below acts on.
        return new String[]{"com.cb.notification.PAY_SUCCESS"};
    }

    @Override
    protected void onNotificationReceived(String type, Object data) {
        // The base handling runs first, and only then does the screen close on PAY_SUCCESS.
        super.onNotificationReceived(type, data);
        if ("com.cb.notification.PAY_SUCCESS".equals(type)) {
            finish();
        }
    }
}
