/*
 * Shows a paged list of coupons that can be used for a payment, fetched from
 * "/mobile/collectFees/usableCoupon" ten at a time, and hands the tapped coupon back before
 * closing. initContent sets the layout and calls initViews. initViews reads the extras, wires the
 * adapter and both refresh layout listeners, then starts the first load. reloadCoupons empties the
 * list and resets pageNo to 1 before requesting. requestCoupons sends the current pageNo, and a
 * successful body goes to loadCoupons, which appends the rows, switches the empty view and
 * advances pageNo only after a full page. The coupons list and pageNo are shared by all of these
 * steps.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.data.bean.UsesCoupon;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.TextSpanUtils;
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

import org.a.a.c.a.a_2;
import org.json.JSONException;

/**
 * The caller passes the "price" and "accid" extras, which initViews reads.
 */
@Route(path = "/paymentLibrary/SelectCouponActivity",
        extras = 32)
public class SelectCouponActivity extends BaseActivity {

    @BindView(R.color.gray)
    LinearLayout mainLayout;
    @BindView(R.color.font_list_subtitle)
    RecyclerView recyclerView;
    @BindView(R.color.gray_bg)
    ViewStub     viewStub;
    @BindView(R.color.gray_border)
     BaseSmartRefreshLayout refreshLayout;
    TextView emptyView;

    CurrencyAdapter adapter;

    /**
     * Holds the rows of every page loaded since the last reload. The adapter is given this same
     * list, so the click handler can index it by adapter position.
     */
    List<UsesCoupon> coupons;
    /**
     * Next page to request. It starts at 1, is reset by reloadCoupons and is advanced only in
     * loadCoupons.
     */
    private int    pageNo     = 1;
    private String accountId  = "";

    /**
     * Parses the body into UsesCoupon items and appends them, so load-more pages add to earlier
     * ones. A null response skips straight to updateLoadState(true).
     */
    private void loadCoupons(String response) throws JSONException {
        if (response != null) {
            List<UsesCoupon> uses = JsonParser.getInstance().parseList(response, UsesCoupon[].class);
            coupons.addAll(uses);
            if (coupons.size() == 0 && coupons.size() == 0) {
                showEmptyState();
            } else {
                // Hides the container that showEmptyState makes visible, once any coupon is in the
                // list.
                mainLayout.setVisibility(View.GONE);
            }
            adapter.setItems(coupons);
            // 10 matches the pageSize sent in requestCoupons. A shorter page ends the paging: g is
            // called and the method returns without advancing pageNo or calling updateLoadState.
            // For example, 10 rows on page 1 set pageNo to 2, while 4 rows on page 2 leave it at
            // 2.
            if (uses.size() != 10) {
                refreshLayout.g();
                return;
            } else {
                pageNo++;
            }
        }
        updateLoadState(true);
    }

    /**
     * Passes pageNo and the outcome to the refresh layout. onError calls it with false, and every
     * response calls it with true.
     */
    private void updateLoadState(boolean success) {
        refreshLayout.a(pageNo, success);
    }


    /**
     * Must run after the content layout is set, because it uses recyclerView and refreshLayout.
     * The listeners it installs drive all loading afterwards.
     */
    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If the intent has no extras, accountId keeps its "" default.
                paymentAmount = bundle.getString("price");
                accountId = bundle.getString("accid");
            }
        }

        coupons = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CurrencyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // position indexes coupons, the list the adapter shows, so it picks the tapped
                // coupon. It is passed with the action string, and then the screen closes.
                a_2.b().a("com.cb.notification.SELECT_COUPON_SUCCESS", coupons.get(position));
                finish();
            }
        });
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                // This listener restarts from page 1 through reloadCoupons.
                reloadCoupons();
            }
        });
        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // This listener requests without a reset. It uses the pageNo that loadCoupons
                // advanced, so the result is appended after the rows already shown.
                requestCoupons();
            }
        });
        // The first page loads through the refresh listener.
        refreshLayout.autoRefresh();
    }

    /**
     * 显示空界面
     */
    private void showEmptyState() {
        // mainLayout is made visible on every call. The stub is inflated only while emptyView is
        // null, because a ViewStub cannot be inflated a second time after it has replaced itself.
        mainLayout.setVisibility(View.VISIBLE);
        if (emptyView == null) {
            viewStub.inflate();
            emptyView = (TextView) findViewById(PaymentResources.id.defaultText);
            emptyView.setText(getString(PaymentResources.string.coupon_order_no_data));
            Drawable drawable = getResources().getDrawable(PaymentResources.drawable.nodata_coupon);
            emptyView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    @Override
    protected void initContent() {
        // Sets the layout before initViews, which needs the bound views.
        setContentLayout(PaymentResources.layout.activity_lock_cunstomer);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(PaymentResources.string.choose_coupon));
        initViews();
    }

    /**
     * 重新加载可用优惠券
     */
    public void reloadCoupons() {
        // The empty list is pushed to the adapter before page 1 is requested, so old rows vanish
        // at once. pageNo is reset to 1 before requestCoupons reads it.
        coupons.clear();
        adapter.setItems(coupons);
        pageNo = 1;
        requestCoupons();
    }

    /**
     * Null until initViews reads the "price" extra, then sent as the "payment" parameter.
     */
    private String paymentAmount;

    //----------------------------------------------------------数据获取
    public void requestCoupons() {
        // pageSize "10" must stay equal to the 10 checked in loadCoupons, or paging stops early or
        // never. addVersionParams adds to params before the request is sent.
        AppConfig config = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        params.put("accid", accountId);
        params.put("payment", paymentAmount);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "10");
        config.addVersionParams(params);
        requestWithParams("/mobile/collectFees/usableCoupon", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request logs the error and reports failure to the refresh layout. The
                // list and pageNo are left unchanged.
                AppLogger.getInstance().logException(e);
                updateLoadState(false);
            }

            @Override
            public void onResponse(String response) {
                // Reports success before parsing, whatever the result says. A full page also
                // reports again from loadCoupons.
                updateLoadState(true);
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        loadCoupons(response);
                    } else {
                        showToast(JsonParser.getInstance().getResultMessage(response));
                        // On a server-side failure the message is shown as a toast. The empty
                        // state appears only when nothing has been loaded yet, so earlier pages
                        // stay visible.
                        if (coupons.isEmpty()) {
                            showEmptyState();
                        }
                    }
                } catch (Exception e) {
                    // A parse error is reported and swallowed, so the list keeps its earlier rows.
                    CrashHelper.reportException(e);
                }
            }
        });
    }




    /**
     * Renders UsesCoupon rows. The 12dp margin is converted to pixels once, in the constructor.
     */
    public static class CurrencyAdapter extends BaseListAdapter {

        private int margin;

        /**
         * 初始化构造器
         */
        public CurrencyAdapter(Activity context) {
            super(context);
            margin = DeviceUtils.dpToPx(context, 12f);
        }

        public ViewHolder inflateItem(ViewGroup parent, int viewType) {
            View view = inflater.inflate(PaymentResources.layout.coupon_item, parent, false);
            return new ViewHolder(view);
        }


        /**
         * The first row gets a full top margin and every other row half, while every row gets half
         * at the bottom. Two neighbouring rows are therefore a full margin apart. For example, if
         * dpToPx returns 36, the first row has 36 above it, and the gap between rows is 18 + 18 =
         * 36.
         */
        public void bindItem(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.couponItem
                    .getLayoutParams();
            if (position == 0) {
                params.setMargins(margin, margin, margin, margin / 2);
            } else {
                params.setMargins(margin, margin / 2, margin, margin / 2);
            }
            UsesCoupon coupon = (UsesCoupon) items.get(position);
            holder.price.setText(String.format(context.getResources().getString(PaymentResources.string.yuan_3), coupon.getDiscount()));
            // A positive threshold is formatted into coupon_title. Zero or below shows the
            // coupon_common_user text instead.
            if (coupon.getRequire() > 0)
                holder.require.setText(String.format(context.getResources().getString(PaymentResources
                                .string.coupon_title),
                        coupon.getRequire()));
            else
                holder.require.setText(context.getResources().getString(PaymentResources.string
                        .coupon_common_user));
            holder.getTime.setText(String.format(context.getResources().getString(PaymentResources
                            .string.coupon_get_time),
                    coupon.getGetTime()));
            holder.endTime.setText(String.format(context.getResources().getString(PaymentResources.string
                            .coupon_end_time),
                    coupon.getOverTime()));
            TextSpanUtils.setSizedSpans(context,holder.price,1,14,28);
        }

        /**
         * The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        /**
         * ButterKnife.bind in the constructor fills these fields, which bindItem reads for every
         * row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.color.no_color)
            ConstraintLayout couponItem;
            @BindView(R.color.gray_text)
            TextView         price;
            @BindView(android.support.v4.R.color.notification_icon_bg_color)
            TextView         require;
            @BindView(android.support.v4.R.color.notification_material_background_media_default_color)
            TextView         getTime;
            @BindView(R.color.ivory)
            TextView         endTime;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
