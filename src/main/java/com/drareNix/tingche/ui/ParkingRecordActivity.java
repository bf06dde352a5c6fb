/*
 * Shows the consumption records of the member whose id is stored under user_id in a
 * pull-to-refresh list, loading them 10 per page from the memberConsumeList endpoint. A pull-down
 * calls reloadRecords, which empties the shared list and restarts at page 1; a pull-up calls
 * requestRecords for the current page. Each successful response goes through handleRecordResponse,
 * which appends rows, toggles the empty message, advances page after a full page and tells the
 * list whether more data exists. CurrencyAdapter renders the same list instance the activity
 * fills, with one ButterKnife-bound ViewHolder per row.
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
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ParkingRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Page number sent as pageNo. It starts at 1, is reset to 1 by reloadRecords, and advances
     * only after a response with exactly 10 records.
     */
    private int page = 1;

    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.defaultText)
    TextView defaultText;
    CurrencyAdapter adapter;
    ListView listView;

    /**
     * The adapter holds this same list instance. It is cleared and filled in place, so it must
     * never be reassigned after initViews.
     */
    List<RecordBean> records;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_lock_cunstomer);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.parking_record));
        initViews();
    }

    /**
     * Parses the JSON record list, appends it to the shared list and decides whether more pages
     * exist. Example: with 23 records in total, pages 1 and 2 return 10 each and move page to 3;
     * page 3 returns 3, so finishLoading(false) ends loading without advancing page. A null result
     * skips parsing and leaves loading enabled.
     */
    private void handleRecordResponse(String result) throws JSONException {

        if (result != null) {

            List<RecordBean> later = JsonParser.getInstance().parseList(result, RecordBean[].class);
            records.addAll(later);
            // The empty message appears only when nothing has been loaded at all, counting earlier
            // pages, and the loading footer is hidden in that case.
            if (records.size() == 0) {
                mainLayout.setVisibility(View.VISIBLE);
                defaultText.setText(getString(R.string.no_order_information));
                refreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
            } else {
                mainLayout.setVisibility(View.GONE);
                refreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            // The check uses 10 because requestRecords always asks for a pageSize of 10.
            if (later.size() != 10) {
                finishLoading(false);
                return;
            }
            page++;

        }
        finishLoading(true);
    }

    /**
     * Ends both the pull-down and pull-up states, whichever one started the load, and sets whether
     * more data may still be loaded.
     */
    private void finishLoading(boolean result) {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(result);
        refreshListView.setLastUpdateTime();
    }

    private void initViews() {
        records = new ArrayList<>();
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setLastUpdateTime();
        refreshListView.doPullRefreshing(true, 500);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        adapter = new CurrencyAdapter(records);
        listView.setAdapter(adapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        reloadRecords();
    }

    /**
     * The list is cleared and the adapter notified before the request is sent, so old rows
     * disappear at once instead of mixing with the page 1 results.
     */
    public void reloadRecords() {
        records.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        requestRecords();
    }

    /**
     * Requests the current page without clearing, so the results append to what is already loaded.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestRecords();
    }

    /**
     * Sends the stored user id, the current page, a fixed size of 10 and the version parameters
     * added by AppConfig.
     */
    public void requestRecords() {

        AppConfig appConfig = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        appConfig.addVersionParams(params);
        requestWithParams("/mobile/collectFees/memberConsumeList", params, new ResultCallback<String>() {


            @Override
            public void onError(Request request, Exception e) {

                // On failure page is left unchanged, so the next pull-up asks for the same page
                // again.
                AppLogger.getInstance().logException(e);

                refreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(String result) {
                // The refresh state ends before parsing, so it also ends when the result is not a
                // success or parsing throws.
                refreshListView.onRefreshComplete();

                try {
                    if (JsonParser.getInstance().isResultSuccess(result)) {
                        handleRecordResponse(result);
                    } else {
                        showToast(JsonParser.getInstance().getResultMessage(result));
                    }
                } catch (Exception e) {
                    // Any exception from parsing or display is reported here instead of being
                    // rethrown.
                    CrashHelper.reportException(e);
                }
            }

        });

    }

    /**
     * Adapter over the activity's record list; each item's position also serves as its id.
     */
    public class CurrencyAdapter extends BaseAdapter {

        private List<RecordBean> records;

        public CurrencyAdapter(List<RecordBean> records) {
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled. A new row is inflated and its holder stored as the view tag only when
         * convertView is null; otherwise the tagged holder is reused and its five fields are
         * overwritten.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.consumption_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RecordBean bean = records.get(position);

            viewHolder.cname.setText(bean.getCname());
            viewHolder.start.setText(bean.getStarttime());
            viewHolder.end.setText(bean.getTransdate());
            viewHolder.licensePlate.setText(bean.getPlate_number());
            // The price is the element string resource followed by the payment value; for example,
            // a payment of 5 shows that prefix and then 5.
            viewHolder.price.setText(getString(R.string.element) + bean.getPayment());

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
