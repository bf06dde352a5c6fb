/*
 * Lists the member's current coupons ten per request and keeps a summary entry pinned at the top.
 * onCreateView inflates the view once and calls initViews, whose listeners call createKey to
 * restart from page 1 or requestCoupons to fetch the next page. Each response goes through
 * loadCoupons, which appends the page, re-inserts the summary entry and advances pageNo. The
 * coupons list, pageNo, the reused defaultCoupon and the lazily inflated empty view are shared
 * across these calls.
 */
package com.drareNix.tingche.payment.ui.fragment;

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

import com.drareNix.tingche.mode.bean.CouponBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.data.bean.CouponBeanEntity;
import com.drareNix.tingche.payment.ui.adapter.MyCouponAdapter;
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

/**
 * 我的优惠券
 */
public class CurrentCouponFragment extends BaseFragment {

    @BindView(R.color.gray)
    LinearLayout mainLayout;
    @BindView(R.color.font_list_subtitle)
    RecyclerView recyclerView;
    @BindView(R.color.gray_border)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.color.gray_bg)
    ViewStub viewStub;
    TextView emptyTextView;
    List<CouponBean> coupons;

    private MyCouponAdapter adapter;
    private View rootView;
    private int pageNo = 1;

    /**
     * A single instance reused for every page; it carries the coupon count and sum number from the
     * latest response and is kept as the first item.
     */
    private CouponBean defaultCoupon = new CouponBean();

    private void loadCoupons(String json) throws JSONException {
        if (null != json) {
            CouponBeanEntity entity = JsonParser.getInstance().parseData(json, CouponBeanEntity.class);
            // Appends only the server's page; the summary entry is added separately below.
            coupons.addAll(entity.getList());
            // Only a first page with no coupons reaches this branch, because after any non-empty
            // page the list holds at least the summary entry.
            if (coupons.size() == 0) {
                mainLayout.setVisibility(View.VISIBLE);
                if (emptyTextView == null) {
                    showEmptyView();
                }
            } else {
                mainLayout.setVisibility(View.GONE);
                // Money gets the coupon count and bewrite gets the sum number, so the summary
                // reflects the newest response.
                defaultCoupon.setMoney(entity.getCouponCount());
                defaultCoupon.setBewrite(entity.getSumNumber());
                // Because the same instance is reused, a later page finds the copy inserted by the
                // previous page; removing it and adding it at index 0 keeps one summary at the
                // front, e.g. [S, c1..c10] plus page c11..c20 becomes [S, c1..c20].
                if (coupons.contains(defaultCoupon)) {
                    coupons.remove(defaultCoupon);
                }
                coupons.add(0, defaultCoupon);
            }
            adapter.setItems(coupons);
            adapter.notifyDataSetChanged();
            // Counts the server's page without the summary entry, so a full page of 10 still takes
            // the false branch even though the list has grown by 11 on the first page.
            if (entity.getList().size() != 10) {
                refreshLayout.h(true);//设置列表是否还有更多数据
            } else {
                refreshLayout.h(false);//设置列表是否还有更多数据
            }
            pageNo++;
        }
    }

    private void finishLoading(boolean success) {
        // Called before loadCoupons advances pageNo, so it receives the page number just
        // requested.
        refreshLayout.a(pageNo, success);
    }

    private void initViews() {
        coupons = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyCouponAdapter(getActivity());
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
                requestCoupons();
            }
        });
        // The first page loads through the refresh listener.
        refreshLayout.autoRefresh();

    }

    private void showEmptyView() {
        viewStub.inflate();
        emptyTextView = rootView.findViewById(PaymentResources.id.defaultText);
        emptyTextView.setText(getString(PaymentResources.string.no_order_information));
        Drawable drawable = getResources().getDrawable(PaymentResources.drawable.nodata_coupon);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }


    /**
     * Clears the list and reloads from the first page.
     */
    public void createKey() {
        // Also removes the summary entry, so the next response rebuilds it.
        coupons.clear();
        pageNo = 1;
        requestCoupons();
    }


    /**
     * 获取当前优惠券
     */
    public void requestCoupons() {
        AppConfig config = new AppConfig();
        HashMap<String,String> params = new HashMap<>();
        params.put("hyid", SpUtils.get(context, "user_id"));
        // flag is fixed at 1 for this request; pageSize must stay in step with the 10 that
        // loadCoupons compares against.
        params.put("flag", "1");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        config.addVersionParams(params);
        postRequest("/mobile/user/serachCouPonListNew", params, new ResultCallback<String>() {
            @Override
            public void onError( Request response, Exception e) {
                AppLogger.getInstance().logError(e);
                finishLoading(false);
                // Unlike a failure result, a network error also reveals the empty area, inflating
                // the stub only if no earlier call has done so.
                mainLayout.setVisibility(View.VISIBLE);
                if (emptyTextView == null) {
                    showEmptyView();
                }
            }

            @Override
            public void onSuccess(String response) {
                // Reported as success as soon as a response arrives, before its result is checked.
                finishLoading(true);
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        loadCoupons(response);
                    } else {
                        showTip(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs once per fragment instance; a recreated view reuses rootView and keeps the
        // loaded coupons.
        if (rootView == null) {
            rootView = inflater.inflate(PaymentResources.layout.activity_lock_cunstomer, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
