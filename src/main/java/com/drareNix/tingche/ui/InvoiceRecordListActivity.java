/*
 * Shows a user's invoice or consumption records in a pull-to-refresh list, loaded from the server
 * for the account id passed in the intent. requestRecords posts the request, and its callback
 * passes a successful response to loadRecords. loadRecords appends the parsed rows to records,
 * switches between the list and an empty-state message, and calls finishRefresh to end the refresh
 * animation and set whether more pages remain. CurrencyAdapter reads the same records list the
 * activity fills, so every change only needs notifyDataSetChanged. reloadRecords empties that list
 * and resets pageIndex before fetching again.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class InvoiceRecordListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;
    ListView               listView;
    /**
     * Starts at 1, goes up by one for each full page received, and goes back to 1 on reload.
     */
    private int            pageIndex = 1;
    CurrencyAdapter        adapter;
    List<RecordBean>       records;
    @BindView(R.id.mainLayout)
    LinearLayout           mainLayout;
    @BindView(R.id.defaultText)
    TextView               defaultText;
    private String         accountId;

    /**
     * A null response skips parsing and still ends the refresh with more data allowed. Parse
     * errors propagate as JSONException to the caller's catch.
     */
    private void loadRecords(String resultStr) throws JSONException {
        if (resultStr != null) {
            List<RecordBean> lists = JsonParser.getInstance().parseList(resultStr, RecordBean[].class);
            records.addAll(lists);
            // Tests the whole accumulated list, not only this page. A first page with 0 rows shows
            // the "no order" text and hides the footer, while an empty later page keeps the rows
            // already shown.
            if (records.size() == 0) {
                mainLayout.setVisibility(View.VISIBLE);
                defaultText.setText(getString(R.string.no_order_information));
                refreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
            }else {
                mainLayout.setVisibility(View.GONE);
                refreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            // a full page of 10 records means more may follow
            if (lists.size() == 10) {
                pageIndex++;
            }else {
                // A short page, such as 7 rows, means this was the last page, so hasMoreData is
                // false and pageIndex stays where it is.
                finishRefresh(false);
                return;
            }

        }
        finishRefresh(true);
    }

    /**
     * Both pull-down and pull-up completion are signalled, because the same method ends either
     * kind of load.
     */
    private void finishRefresh(boolean hasMoreData){
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMoreData);
        refreshListView.setLastUpdateTime();
    }

    private void initViews() {
        accountId = IntentUtils.getStringExtra(getIntent(), "accid");
        // records must exist before the refresh starts, because reloadRecords clears it.
        records = new ArrayList<>();
        // Manual pull and scroll loading are turned off, so this code itself only starts a refresh
        // once, through doPullRefreshing.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setLastUpdateTime();
        // adapter is assigned only after this call, which is why reloadRecords checks adapter for
        // null before notifying.
        refreshListView.doPullRefreshing(true, 500);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        adapter = new CurrencyAdapter(records);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_lock_cunstomer);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.user_history));
        initViews();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        reloadRecords();
    }

    /**
     * The list is cleared and the adapter notified before the request, so old rows vanish even if
     * the request then fails.
     */
    public void reloadRecords() {
        records.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        requestRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestRecords();
    }

    public void requestRecords() {
        AppConfig config = new AppConfig();
        HashMap<String, String> paramsMap = new HashMap<>();
        // The user id comes from shared preferences and the account id from the intent extra
        // "accid". A missing value goes into the map as null.
        paramsMap.put("hyid", SpUtils.getString(activityContext, "user_id"));
        paramsMap.put("accid", accountId);
        config.prepareParams(paramsMap);
        requestWithParams("/mobile/user/InvoiceDetails", paramsMap, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                AppLogger.getInstance().logException(e);
                // A network error only stops the loading view and does not call finishRefresh.
                refreshListView.stopLoading();
            }

            @Override
            public void onResponse(String response) {
                // Loading is stopped before parsing, so it ends whether the response succeeds,
                // fails, or throws.
                refreshListView.stopLoading();
                try {
                    // A failed result shows the server's message. Any exception, including
                    // JSONException from loadRecords, is printed and the refresh is finished.
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        loadRecords(response);
                    }else {
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishRefresh(true);
                }
            }
        });
    }

    /**
     * Holds a reference to the activity's records list rather than a copy, so clear and addAll in
     * the activity change what it shows.
     */
    public class CurrencyAdapter extends BaseAdapter {
        private List<RecordBean> items;

        public CurrencyAdapter(List<RecordBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the holder stored in the view tag, so a lookup and bind only
            // happen for newly inflated rows.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.consumption_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            RecordBean bean = items.get(position);
            holder.cname.setText(bean.getCname());
            holder.start.setText(bean.getStarttime());
            holder.end.setText(bean.getTransdate());
            holder.licensePlate.setText(bean.getPlate_number());
            // The price is shown as the element string followed directly by the payment value.
            holder.price.setText(getString(R.string.element) + bean.getPayment());
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.cname)
            TextView cname;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.licensePlate)
            TextView licensePlate;
            @BindView(R.id.start)
            TextView start;
            @BindView(R.id.end)
            TextView end;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
