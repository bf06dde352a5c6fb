/*
 * Shows the user's completed parking orders in a pull-to-refresh list that reuses the
 * current-order layout. initContent binds the views, and initViews builds the shared order list,
 * attaches the adapter and starts the first refresh. A pull down calls reload, which clears the
 * rows and requests again, while a pull up requests and appends. requestOrders sends the stored
 * user id with acczt 1, and handleOrderPage adds the parsed orders, switches the empty-state
 * layout and uses the page size to decide whether more data exists. Tapping a row opens the order
 * details screen for that bean.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ParkingOrderHistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;
    /**
     * CurrencyAdapter holds this same list instance, so changes made here show up once the adapter
     * is notified.
     */
    List<ParkdetailsBean> orders;
    CurrencyAdapter adapter;
    ListView listView;
    /**
     * Reset to 1 by reload and increased by one after each page of exactly 10 orders.
     */
    private int pageNo = 1;
    @Override
    protected String[] getRequiredPermissions() {
        // No runtime permissions are requested for this screen.
        return new String[0];
    }

    @Override
    protected void initContent() {
        // The layout must be set before ButterKnife.bind. initViews runs after binding because
        // it uses refreshListView.
        setContentView(R.layout.activity_park_order);
        ButterKnife.bind(this);
        initViews();
    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        reload();
    }

    @Override
    protected void onNotificationReceived(String name, Object sender) {
        super.onNotificationReceived(name, sender);
    }

    /**
     * 重新加载
     */
    public void reload(){
        orders.clear();
        // The null check covers a reload that runs before initViews has assigned the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        requestOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads the next response and appends it to the rows already shown.
        requestOrders();
    }

    /**
     * 请求历史订单
     */
    public void requestOrders(){
        HashMap<String, String> params = new HashMap<String,String>();
        // The user id is read through SpUtils under the key user_id.
        params.put("hyid", SpUtils.getString(activityContext,"user_id"));
        //订单是否完成 0:为未完成 1：完成
        params.put("acczt", "1");
        requestWithParams("/mobile/ratecod/queryShareUseInfo", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only stops the indicator, and the loaded rows and paging state
                // are kept.
                refreshListView.stopRefreshing();
            }

            @Override
            public void onResponse(String response) {
                // Stopping first means the indicator ends even when parsing below throws.
                refreshListView.stopRefreshing();
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        handleOrderPage(response);
                    }else{
                        // A result the server marks as failed leaves the rows alone and shows the
                        // server's message.
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure only shows a generic message. The refresh controls are not
                    // reset here, so hasMoreData keeps its previous value.
                    showToast(getString(R.string.get_data_failed));
                }

            }
        });
    }

    /**
     * 处理查询到的订单
     * @param response
     * @throws JSONException
     */
    private void handleOrderPage(String response) throws JSONException {
        // A null response is not parsed, and the refresh controls reset with more data allowed.
        if (response != null) {
            List<ParkdetailsBean> parkdetailsBeans = JsonParser.getInstance().parseList(response, ParkdetailsBean[].class);
            orders.addAll(parkdetailsBeans);
            // This tests the accumulated list, so the empty layout appears and the footer hides
            // only when nothing has loaded in any page.
            if(orders.size()==0){
                mainLayout.setVisibility(View.VISIBLE);
                refreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
            }else{
                mainLayout.setVisibility(View.GONE);
                refreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            // A page of 10 means more may follow. For example, 10 orders raise pageNo from 1 to 2
            // with loading kept on, while 3 or 0 orders set hasMoreData false and leave pageNo as
            // it is.
            if (parkdetailsBeans.size() != 10) {
                updateRefreshState(false);
            }else {
                pageNo++;
                updateRefreshState(true);
            }
        }else{
            updateRefreshState(true);
        }
    }

    /**
     * Completes both refresh animations, sets whether more data may load from b, and updates the
     * last refresh time.
     */
    private void updateRefreshState(boolean b) {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(b);
        refreshListView.setLastUpdateTime();
    }

    /**
     * 初始化获取数据
     */
    private void initViews() {
        orders = new ArrayList<>();
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setLastUpdateTime();
        // Starts the first refresh from code instead of waiting for a user pull.
        refreshListView.doPullRefreshing(true, 500);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        adapter = new CurrencyAdapter(orders);
        listView.setAdapter(adapter);
        // Matched by unregisterNotification in onDestroy.
        registerNotification();
    }

    /**
     * Serves the activity's order list to the ListView, reading the shared list directly and
     * recycling row views through a ViewHolder stored in each view's tag.
     */
    public class CurrencyAdapter extends BaseAdapter {
        private List<ParkdetailsBean> items;

        public CurrencyAdapter(List<ParkdetailsBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is used as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A fresh row is inflated and tagged with a new holder, while a recycled row takes its
            // holder from the tag, so binding happens once per row view.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.parking_order_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final ParkdetailsBean bean = items.get(i);
            viewHolder.garageName.setText(bean.getCname());
            viewHolder.parkNo.setText(bean.getPlateNumber());
            viewHolder.time.setText(bean.getTcsc());
            // The element string resource is joined directly to the revenue value.
            viewHolder.price.setText(getString(R.string.element)+bean.getRevenue());
            // Setting the listener on each bind replaces the previous one, so a recycled row opens
            // the bean now shown in it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ParkingOrderHistoryActivity.this, ParkOrderDetailsActivity.class);
                    // The selected bean is put in the intent under the key parkdetailsBean.
                    IntentUtils.putExtra(intent,"parkdetailsBean",bean);
                    startActivity(intent);
                }
            });
            return view;
        }

        class ViewHolder {
            @BindView(R.id.garageName)
            TextView garageName;
            @BindView(R.id.parkNo)
            TextView parkNo;
            @BindView(android.support.v4.R.id.time)
            TextView time;
            @BindView(R.id.price)
            TextView price;

            ViewHolder(View view) {
                // Binds the four row TextViews through the generated binding.
                ButterKnife.bind(this, view);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerNotification from initViews.
        unregisterNotification();
    }
}
