/*
 * Shows a paged list of the member's records from path(), drawn by the inner RecordAdapter through
 * bindRecord; a subclass overrides both to show another record kind. onCreateView builds the view
 * once and wires two callbacks. One clears records and resets pageNo to 1 before requesting, and
 * the other requests whatever page pageNo now holds. Each successful page is appended to records
 * and advances pageNo, and the whole list goes to the adapter. An empty result shows the
 * empty-state text.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.data.bean.RecordBean;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseFragment;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值记录: the wallet recharge orders the server holds for the member, ten per page as in
 * ConsumptionFragment, each with its channel and whether it was paid.
 */
public class RechargeFragment extends BaseFragment {

    private View rootView;
    private View mainLayout;
    private ViewStub viewStub;
    private TextView emptyTextView;
    private BaseSmartRefreshLayout refreshLayout;
    private RecordAdapter adapter;
    /**
     * All pages loaded so far, in the order they arrived. The list is cleared only when paging
     * restarts from page 1.
     */
    private final List<RecordBean> records = new ArrayList<>();
    /**
     * The next page to ask for. It starts at 1 and rises by one after each successful page: for
     * example, it becomes 2 once the first ten rows are in.
     */
    private int pageNo = 1;

    /** The list's endpoint. */
    protected String path() {
        return "/mobile/collectFees/memberRechargeList";
    }

    /** One row: what the record is and its amount. */
    protected void bindRecord(RecordBean record, TextView title, TextView amount) {
        // W or w means the WeChat channel, and any other value, null included, shows as Alipay. A
        // zfzt of "1" counts as paid; anything else counts as unpaid.
        String channel = "W".equalsIgnoreCase(record.getZffs()) ? getString(R.string.weixin_pay) : getString(R.string.zfb_payment);
        title.setText(channel + " · " + getString("1".equals(record.getZfzt()) ? R.string.recharge_paid : R.string.recharge_unpaid));
        amount.setText("+ ¥" + record.getPayment());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only once. If the fragment's view is created again, the same root is
        // returned with the rows it already holds.
        if (rootView == null) {
            rootView = inflater.inflate(PaymentResources.layout.activity_lock_cunstomer, container, false);
            mainLayout = rootView.findViewById(PaymentResources.id.mainLayout);
            viewStub = (ViewStub) rootView.findViewById(PaymentResources.id.view_stub);
            refreshLayout = (BaseSmartRefreshLayout) rootView.findViewById(PaymentResources.id.refreshLayout);
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(PaymentResources.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RecordAdapter();
            recyclerView.setAdapter(adapter);
            refreshLayout.a(new d() {
                @Override
                public void a_(@NonNull j layout) {
                    // Clearing first keeps a reloaded first page from being appended after the old
                    // rows.
                    records.clear();
                    pageNo = 1;
                    requestPage();
                }
            });
            refreshLayout.a(new b() {
                @Override
                public void a(@NonNull j layout) {
                    // Asks for the page pageNo already points at, since each success has advanced
                    // it.
                    requestPage();
                }
            });
            // Called only on the first build of the view.
            refreshLayout.autoRefresh();
        }
        return rootView;
    }

    private void requestPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.get(context, "user_id"));
        params.put("pageNo", pageNo + "");
        // The page size of 10 matches the length the success handler compares each page against.
        params.put("pageSize", "10");
        new AppConfig().addVersionParams(params);
        postRequest(path(), params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                AppLogger.getInstance().logError(e);
                // pageNo is not advanced on an error, so the next request asks for the same page
                // again.
                refreshLayout.a(pageNo, false);
            }

            @Override
            public void onSuccess(String response) {
                refreshLayout.a(pageNo, true);
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        List<RecordBean> page = JsonParser.getInstance().parseList(response, RecordBean[].class);
                        // Pages are appended to the shared list, and the whole list is passed to
                        // the adapter each time.
                        records.addAll(page);
                        adapter.setItems(records);
                        // mainLayout, the empty-state frame, shows only while no record has
                        // loaded.
                        mainLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                        // The stub is inflated at most once. emptyTextView is set right after, so
                        // later empty results skip this block.
                        if (records.isEmpty() && emptyTextView == null) {
                            viewStub.inflate();
                            emptyTextView = (TextView) rootView.findViewById(PaymentResources.id.defaultText);
                            emptyTextView.setText(getString(PaymentResources.string.record_no_data));
                            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, PaymentResources.drawable.nodata_order, 0, 0);
                        }
                        // A full page of ten rows passes false; a shorter page, say of 7 rows,
                        // passes true.
                        refreshLayout.h(page.size() != 10);
                        pageNo++;
                    } else {
                        showTip(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // An exception thrown before pageNo++ leaves the page number as it was, so the
                    // same page is asked for next.
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    private class RecordAdapter extends BaseListAdapter<RecordBean, RecyclerView.ViewHolder> {

        RecordAdapter() {
            super(getActivity());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous holder is enough here, because the bind step looks its views up in
            // itemView.
            return new RecyclerView.ViewHolder(inflater.inflate(PaymentResources.layout.record_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecordBean record = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.time)).setText(record.getTransdate());
            // Delegating to bindRecord lets a subclass change the row's title and amount while the
            // time column stays the same.
            bindRecord(record, (TextView) holder.itemView.findViewById(R.id.pay_type),
                    (TextView) holder.itemView.findViewById(R.id.price));
        }
    }
}
