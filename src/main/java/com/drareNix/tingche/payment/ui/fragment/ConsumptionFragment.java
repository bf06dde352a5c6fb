/*
 * Shows the signed-in member's consumption records as a paged list of ten per request.
 * onCreateView inflates and binds the view once, then calls initViews, which attaches the adapter
 * and listeners and starts an automatic refresh. The first listener calls createKey, which empties
 * records and resets pageNo before calling requestPage; the second listener calls requestPage
 * directly for the next page. Each response goes through loadRecords, which appends to the shared
 * records list, switches the empty state and advances pageNo.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import org.json.JSONException;

public class ConsumptionFragment extends BaseFragment {
    @BindView(R.color.gray)
    LinearLayout mainLayout;
    @BindView(R.color.font_list_subtitle)
    RecyclerView recyclerView;
    @BindView(R.color.gray_border)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.color.gray_bg)
    ViewStub viewStub;

    CurrencyAdapter adapter;
    /**
     * Stays null until showEmptyView inflates the stub; the null checks before showEmptyView stop
     * the ViewStub from being inflated twice, which Android rejects once the stub has replaced
     * itself.
     */
    TextView emptyTextView;

    /**
     * Holds every page loaded since the last createKey; the adapter is given this same list, so
     * appending here and calling setItems shows all pages in order.
     */
    List<RecordBean> records;
    /**
     * Number of the next page to request; starts at 1, is reset to 1 by createKey and rises only
     * after a successful parse, so a failed request leaves it on the same page.
     */
    private int pageNo = 1;
    /**
     * Cached so a later onCreateView returns the existing view instead of inflating and binding
     * again.
     */
    private View rootView;

    /**
     * A null json is ignored, and neither the list nor the page counter changes.
     */
    private void loadRecords(String json) throws JSONException {
        if (null != json) {
            List<RecordBean> beans = JsonParser.getInstance().parseList(json, RecordBean[].class);
            records.addAll(beans);
            // Checks the total across all pages, not this page, so the empty state appears only
            // when nothing has loaded at all, for example when the first page returns [].
            if (records.size() == 0) {
                mainLayout.setVisibility(View.VISIBLE);
                if (emptyTextView == null) {
                    showEmptyView();
                }
            } else {
                mainLayout.setVisibility(View.GONE);
            }
            adapter.setItems(records);
            // Decided from this page's size alone, against pageSize 10: a page of 7 takes the true
            // branch and a full page of 10 the false branch; when the total is an exact multiple
            // of 10, the following request returns 0 items and takes the true branch.
            if (beans.size() != 10) {
                refreshLayout.h(true);//设置列表是否还有更多数据
            } else {
                refreshLayout.h(false);//设置列表是否还有更多数据
            }
            // Advanced after the page is applied, so the next load asks for the page after the one
            // just shown.
            pageNo++;
        }
    }

    private void finishLoading(boolean success) {
        // The callbacks call this before loadRecords runs, so it receives the number of the page
        // just requested: 1 for the first response, then 2, and so on.
        refreshLayout.a(pageNo, success);
    }

    private void initViews() {
        records = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CurrencyAdapter(getActivity());
        // The adapter gets the live records list before any data arrives, so later addAll and
        // setItems calls all refer to the same object.
        adapter.setItems(records);
        recyclerView.setAdapter(adapter);
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                createKey();
            }
        });
        //加载更多
        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                requestPage();
            }
        });
        // The first page loads through the refresh listener.
        refreshLayout.autoRefresh();

    }

    private void showEmptyView() {
        // Replaces the stub with its layout; only after this can defaultText be found from
        // rootView.
        viewStub.inflate();
        emptyTextView = rootView.findViewById(PaymentResources.id.defaultText);
        emptyTextView.setText(getString(PaymentResources.string.record_no_data));
        Drawable drawable = getResources().getDrawable(PaymentResources.drawable.nodata_order);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }


    /**
     * Clears the list and reloads from the first page.
     */
    public void createKey() {
        // Because the list is cleared before the request, the old records are gone even if the
        // request then fails; pageNo resets so the response is handled as page 1.
        records.clear();
        pageNo = 1;
        requestPage();
    }

    /**
     * request page
     */
    public void requestPage() {

        AppConfig config = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        // The member id is read from shared preferences under user_id; the pageSize sent here must
        // match the 10 that loadRecords compares against.
        params.put("hyid", SpUtils.get(context, "user_id"));
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        config.addVersionParams(params);
        postRequest("/mobile/collectFees/memberConsumeList", params, new ResultCallback<String>() {
            @Override
            public void onError( Request response, Exception e) {
                // pageNo stays unchanged, so the next load asks again for the page that failed.
                AppLogger.getInstance().logError(e);
                finishLoading(false);
            }

            @Override
            public void onSuccess(String response) {
                // Reported as a success as soon as a response arrives, even if the body then
                // carries a failure result.
                finishLoading(true);
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        loadRecords(response);
                    } else {
                        // A failure result shows the server's message and leaves the list and
                        // pageNo as they were.
                        showTip(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // Parse errors are reported and not rethrown.
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and initViews run only for the first view; later calls return the
        // cached rootView with its list and page state intact.
        if (rootView == null) {
            rootView = inflater.inflate(PaymentResources.layout.activity_lock_cunstomer, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    /**
     * Renders one record per row: the transaction time, a payment method label chosen from the
     * record's code, and the amount shown as a charge.
     */
    public static class CurrencyAdapter extends BaseListAdapter<RecordBean, RecyclerView.ViewHolder> {
        public CurrencyAdapter(Activity activity) {
            super(activity);
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(PaymentResources.layout.record_item, parent, false);
            return new ViewHolder(view);
        }

        public void bindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            RecordBean recordBean = items.get(position);
            holder.time.setText(recordBean.getTransdate());
            //支付方式 X 现金支付  W 微信支付  Z支付宝支付 ‘Q’=钱包支付 YHQ优惠券支付
            if ("X".equals(recordBean.getZffs().toUpperCase())) {
                holder.payType.setText(context.getResources().getString(PaymentResources.string.cash_payment));
            } else if ("W".equals(recordBean.getZffs().toUpperCase())) {
                holder.payType.setText(context.getResources().getString(PaymentResources.string.weixin_pay));
            } else if ("Z".equals(recordBean.getZffs().toUpperCase())) {
                holder.payType.setText(context.getResources().getString(PaymentResources.string.zfb_payment));
            } else if ("Q".equals(recordBean.getZffs().toUpperCase())) {
                holder.payType.setText(context.getResources().getString(PaymentResources.string.bag_payment));
            } else if ("YHQ".equals(recordBean.getZffs().toUpperCase())){
                holder.payType.setText(context.getResources().getString(PaymentResources.string.user_coupon));
            }
            holder.price.setTextColor(context.getResources().getColor(PaymentResources.color.app_style));
            // Prefixes the amount with a minus and the yuan sign, so a payment of 12.5 shows as "-
            // ¥12.5".
            holder.price.setText("- ¥" + recordBean.getPayment());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
            bindViewHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.color.paleturquoise)
            TextView time;

            @BindView(R.color.violet)
            TextView payType;

            @BindView(R.color.gray_text)
            TextView price;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
