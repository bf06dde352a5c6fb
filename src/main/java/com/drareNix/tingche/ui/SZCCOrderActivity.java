/*
 * Shows the signed-in member's car rental orders in a pull-to-refresh list, ten per page. A pull
 * down, or the forced refresh started in initViews, runs reloadData, which empties the shared
 * list, resets the page counter and fetches page zero. Scrolling to the end runs fetchOrders for
 * the next page. Each successful response goes to handleOrders, which appends the rows, switches
 * the empty-state layout, advances pageNo only after a full page and tells the list whether more
 * data exists. The inner adapter renders the same list object the activity fills, so each change
 * is followed by notifyDataSetChanged.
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

import com.drareNix.tingche.mode.bean.CarRentalBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SZCCOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;
    /**
     * Not bound by annotation; it is the inner list view taken from refreshListView in initViews.
     */
    ListView listView;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.defaultText)
    TextView defaultText;

    CurrencyAdapter adapter;
    /**
     * Zero-based page index sent with each request. It only moves forward after a full page of ten
     * arrives, and reloadData resets it to 0.
     */
    private int pageNo = 0;
    /**
     * Created once in initViews and handed by reference to the adapter, so it must be cleared and
     * refilled in place rather than replaced.
     */
    List<CarRentalBean> rentalList;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_lock_cunstomer);
        StatusBarUtils.setStatusBarColor(SZCCOrderActivity.this, getResources().getColor(R.color.app_themeColor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("租车订单");
        rentalList = new ArrayList<>();

        // Further pages load when the list is scrolled to the bottom, not on a pull-up gesture.
        this.refreshListView.setPullLoadEnabled(false);
        this.refreshListView.setScrollLoadEnabled(true);
        this.refreshListView.setOnRefreshListener(this);
        this.refreshListView.setLastUpdateTime();
        // Starts the first load through the pull-down refresh callback
        this.refreshListView.doPullRefreshing(true, 500);

        listView = this.refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        adapter = new CurrencyAdapter(rentalList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        reloadData();
    }

    public void reloadData() {
        // The list is emptied and the adapter notified before the request goes out, so old rows
        // disappear at once and the new page 0 is not appended to them.
        rentalList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 0;
        fetchOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fetchOrders();
    }

    private void finishRefresh(boolean hasMore) {
        this.refreshListView.onPullDownRefreshComplete();
        this.refreshListView.onPullUpRefreshComplete();
        this.refreshListView.setHasMoreData(hasMore);
        this.refreshListView.setLastUpdateTime();
    }

    public void fetchOrders() {
        AppConfig appConfig = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        appConfig.addVersionParams(params);
        // Both outcomes first end the refresh animation. A non-success result only shows the
        // server's message and leaves the list as it was.
        requestWithParams("/mobile/member/queryZuChe", params, new ResultCallback<String>() {
            @Override
            public void onFailure(Request response, Exception e) {
                refreshListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                refreshListView.onRefreshComplete();
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        handleOrders(response);
                    } else {
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // Parse errors thrown from handleOrders end up here and show a generic load
                    // failure toast.
                    e.printStackTrace();
                    showToast(getString(R.string.get_data_failed));
                }
            }
        });
    }

    private void handleOrders(String response) throws JSONException {
        // A null body is treated as if more data may still exist, and pageNo is left unchanged, so
        // the next scroll asks for the same page again.
        if (response == null) {
            finishRefresh(true);
            return;
        }
        List<CarRentalBean> parkCars = JsonParser.getInstance().parseList(response, CarRentalBean[].class);
        rentalList.addAll(parkCars);
        // The empty view appears only when the accumulated list is empty, not just the latest
        // page, and the loading footer is hidden along with it.
        if (rentalList.size() == 0 && rentalList.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            defaultText.setText("暂无订单信息");
            refreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.GONE);
            refreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // A full page of 10 means more pages may follow
        if (parkCars.size() == 10) {
            // With pageSize 10, a page of 10 rows moves pageNo from 0 to 1 and keeps loading
            // enabled. A page of 7 rows keeps pageNo and turns further loading off.
            pageNo++;
            finishRefresh(true);
        } else {
            finishRefresh(false);
        }
    }

    /**
     * Reads from the same list the activity fills, so its count matches the rows loaded so far.
     */
    public class CurrencyAdapter extends BaseAdapter {

        private List<CarRentalBean> orders;

        public CurrencyAdapter(List<CarRentalBean> orders) {
            this.orders = orders;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and their holder stored as the view's tag. Recycled rows
            // reuse the holder and skip the view lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.sszc_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CarRentalBean order = orders.get(position);

            holder.carNo.setText(order.getPlateNumber());
            holder.time.setText(order.getStartTime());
            // Only states 1 and 2 set text and colour. Any other value clears the text so a
            // recycled row shows no status from an earlier order.
            if (order.getState() == 1) {
                holder.state.setText("已完成");
                holder.state.setTextColor(getResources().getColor(R.color.grey));
            } else if (order.getState() == 2) {
                holder.state.setText("未支付");
                holder.state.setTextColor(getResources().getColor(R.color.darkorange));
            } else {
                holder.state.setText("");
            }

            return convertView;
        }

        /**
         * Holds the three text views of one row, filled by the binding call in its constructor.
         */
        class ViewHolder {
            @BindView(R.id.carNo)
            TextView carNo;
            @BindView(android.support.v4.R.id.time)
            TextView time;
            @BindView(R.id.state)
            TextView state;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
