/*
 * Lists the member's coupons requested with flag 0 from serachCouPonListNew, ten per page, in a
 * MyCouponAdapter set to history mode. One callback clears coupons and starts again at page 1, and
 * the other fetches the page pageNo holds. Each success appends the page's list, advances pageNo
 * and passes the whole list to the adapter. While nothing has loaded, the empty-state frame shows
 * its text with a coupon image.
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
import android.widget.TextView;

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
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史优惠券: the used and expired coupons (flag 0), ten per page, shown by MyCouponAdapter in
 * history mode.
 */
public class RecommendedCouponFragment extends BaseFragment {

    private View rootView;
    private View mainLayout;
    private ViewStub viewStub;
    private TextView emptyTextView;
    private BaseSmartRefreshLayout refreshLayout;
    private MyCouponAdapter adapter;
    /**
     * Every coupon loaded so far, across pages. The list is cleared only when paging restarts.
     */
    private final List<CouponBean> coupons = new ArrayList<>();
    /**
     * The next page to request. It rises by one after each successful page and goes back to 1 on
     * restart.
     */
    private int pageNo = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once; a later call returns the same root with the coupons it already holds.
        if (rootView == null) {
            rootView = inflater.inflate(PaymentResources.layout.activity_lock_cunstomer, container, false);
            mainLayout = rootView.findViewById(PaymentResources.id.mainLayout);
            viewStub = (ViewStub) rootView.findViewById(PaymentResources.id.view_stub);
            refreshLayout = (BaseSmartRefreshLayout) rootView.findViewById(PaymentResources.id.refreshLayout);
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(PaymentResources.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new MyCouponAdapter(getActivity());
            // History mode is set before the adapter is attached, so the first rows are already
            // drawn that way.
            adapter.setHistoryMode(true);
            recyclerView.setAdapter(adapter);
            refreshLayout.a(new d() {
                @Override
                public void a_(@NonNull j layout) {
                    // Clearing before the request stops page 1 from being appended after the rows
                    // already shown.
                    coupons.clear();
                    pageNo = 1;
                    requestCoupons();
                }
            });
            refreshLayout.a(new b() {
                @Override
                public void a(@NonNull j layout) {
                    // Requests the page pageNo already points at, since the last success advanced
                    // it.
                    requestCoupons();
                }
            });
            refreshLayout.autoRefresh();
        }
        return rootView;
    }

    private void requestCoupons() {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.get(context, "user_id"));
        // flag 0 selects the coupon list this fragment shows; pageNo and pageSize page through it.
        params.put("flag", "0");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        new AppConfig().addVersionParams(params);
        postRequest("/mobile/user/serachCouPonListNew", params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                AppLogger.getInstance().logError(e);
                // pageNo is not advanced on an error, so the next attempt repeats the same page.
                refreshLayout.a(pageNo, false);
            }

            @Override
            public void onSuccess(String response) {
                refreshLayout.a(pageNo, true);
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        // If the parsed entity or its list is null, the next line throws and the
                        // catch below reports it, with pageNo unchanged.
                        CouponBeanEntity entity = JsonParser.getInstance().parseData(response, CouponBeanEntity.class);
                        coupons.addAll(entity.getList());
                        adapter.setItems(coupons);
                        // The empty-state frame is visible only while no coupon has loaded.
                        mainLayout.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
                        // The stub is inflated only once. After emptyTextView is set, later empty
                        // pages skip this block.
                        if (coupons.isEmpty() && emptyTextView == null) {
                            viewStub.inflate();
                            emptyTextView = (TextView) rootView.findViewById(PaymentResources.id.defaultText);
                            emptyTextView.setText(getString(PaymentResources.string.no_order_information));
                            // Unlike the record lists, this loads the image as a Drawable and
                            // passes it as the top compound drawable.
                            Drawable drawable = getResources().getDrawable(PaymentResources.drawable.nodata_coupon);
                            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        }
                        // Ten coupons pass false; a short page, for example 4 coupons, passes
                        // true.
                        refreshLayout.h(entity.getList().size() != 10);
                        pageNo++;
                    } else {
                        showTip(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // Any failure in parsing or updating the views is reported here instead of
                    // reaching the network callback's caller.
                    CrashHelper.reportException(e);
                }
            }
        });
    }
}
