/*
 * Shows the user's current monthly-payment records (status "1") in a pull-to-refresh list fed by
 * PaymentRecordPresenter, and has a button that routes to the monthly payment screen. onCreateView
 * binds the views, creates and attaches the presenter and calls initViews, all once. The refresh
 * listener clears the list and requests the first page. The load-more listener requests the next
 * page, using the last record's id as the cursor. Results come back through onRecordsLoaded and
 * errors through showMessage; both end the refresh and update the empty state, and a full page of
 * 10 also advances page.
 */
package com.drareNix.tingche.depositlibrary.fragmemt;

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
import butterknife.OnClick;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.depositlibrary.adapter.CurrentPaymentRecordAdapter;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.depositlibrary.contract.PaymentRecordContract;
import com.drareNix.tingche.depositlibrary.presenter.PaymentRecordPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前包期记录
 */
public class CurrentPaymentRecordFragment extends BaseMvpFragment<PaymentRecordPresenter> implements PaymentRecordContract.PaymentRecordView {


    @BindView(R.color.foreground_material_dark) LinearLayout addCard;
    @BindView(R.color.key_listitem_date_font_color) RecyclerView recyclerView;
    @BindView(R.color.forestgreen) ViewStub viewStub;
    @BindView(R.color.key_listitem_address_font_color_dis) BaseSmartRefreshLayout refreshLayout;
    @BindView(R.color.foreground_material_light) LinearLayout mainLayout;
    /**
     * Starts at 0 and is set to 1 by reloadData. It is only handed to refreshLayout in
     * finishRefresh and is never sent to the server, which pages by record id instead.
     */
    private int page = 0;
    /**
     * Created in initViews and given to the adapter through setItems, so clearing or appending
     * here changes what the list shows after the next notify.
     */
    private List<PaymentRecordBean> records;
    private CurrentPaymentRecordAdapter adapter;
    /**
     * Kept in this class's own field rather than in the presenter inherited from BaseMvpFragment.
     * It is created once in onCreateView and detached in onDestroyView.
     */
    private PaymentRecordPresenter paymentRecordPresenter;
    private View rootView;
    /**
     * Stays null until the empty view is first inflated. createKey uses it as the sign that the
     * ViewStub has already been inflated, since a ViewStub can be inflated only once.
     */
    private TextView emptyText;

    /**
     * success is true when called from onRecordsLoaded and false when called from showMessage.
     */
    private void finishRefresh(boolean success) {
        refreshLayout.a(page, success);
    }

    private void showEmptyView() {
        viewStub.inflate();
        emptyText = (TextView) rootView.findViewById(com.drareNix.tingche.depositlibrary.R.id.defaultText);
        emptyText.setText(getString(com.drareNix.tingche.depositlibrary.R.string.monthly_current_order_no_data));
        Drawable topDrawable = getResources().getDrawable(com.drareNix.tingche.depositlibrary.R.drawable.nodata_parkingrecord);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
    }

    @OnClick({R.id.commit})
    public void OnViewClicked(View view) {
        if (view.getId() == com.drareNix.tingche.depositlibrary.R.id.commit) {
            RouteNavigator.getInstance().navigate("/depositlibrary/MonthlyPaymentActivity");
        }
    }

    /**
     * Makes mainLayout visible when no records are held and hides it otherwise; the placeholder
     * text and image are set up only on the first empty result.
     */
    public void createKey() {
        if (records.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            if (emptyText == null) {
                showEmptyView();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecordDeleted(String jsonText) {

    }

    @Override
    protected void onEventReceived(String eventKey, Object data) {
        super.onEventReceived(eventKey, data);
        // Matches the only key returned by getSubscribedEvents, and makes the same
        // refreshLayout.h() call that initViews makes after wiring the adapter.
        if (eventKey.equals("com.cb.notification.MONTHLY_PAYMENT_ADD_SUCCESS")) {
            refreshLayout.h();
        }
    }

    @Override
    public void onRecordsLoaded(List<PaymentRecordBean> beans) {
        finishRefresh(true);
        // Appends rather than replaces. reloadData empties records before a refresh, so a refresh
        // shows only the new first page, while load-more extends the list.
        records.addAll(beans);
        createKey();
        adapter.setItems(records);
        adapter.notifyDataSetChanged();
        // 10 is the pageSize passed to loadPaymentRecords. A full page of 10 advances page, for
        // example from 1 to 2; a short page such as 7 records calls refreshLayout.g() and leaves
        // page unchanged.
        if (beans.size() != 10) {
            refreshLayout.g();
        } else {
            page++;
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        super.showMessage(errorMsg);
        // Ends the refresh as failed and re-checks the empty state, so an empty list still shows
        // its placeholder after an error.
        finishRefresh(false);
        createKey();
    }

    public void initViews() {
        // records must exist before the presenter can deliver any result, so it is created before
        // the listeners are registered.
        records = new ArrayList<>();
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager4);

        adapter = new CurrentPaymentRecordAdapter(getActivity());
        // Current records are shown read-only; the history list turns editing on and adds a delete
        // listener.
        adapter.setEditable(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.h();

        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshlayout) {
                reloadData();
            }
        });

        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // The cursor for the next page is the id of the last loaded record, or 0 when
                // nothing is loaded yet. Status "1" and page size "10" match reloadData.
                int time = records.size() > 0 ? records.get(records.size() - 1).getId(): 0;
                paymentRecordPresenter.loadPaymentRecords(AppInfo.getInstance().getUserId(), "1", String.valueOf(time), "10");
            }
        });
    }


    public void reloadData() {
        records.clear();
        page = 1;
        // A null cursor requests the first page, and records has already been cleared for it.
        paymentRecordPresenter.loadPaymentRecords(AppInfo.getInstance().getUserId(), "1", null, "10");
    }

    @Override
    protected String[] getSubscribedEvents() {
        return new String[]{"com.cb.notification.MONTHLY_PAYMENT_ADD_SUCCESS"};
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept after the view is destroyed, so inflation, binding and initViews happen
        // only for the first view. Later calls only reattach the presenter that onDestroyView
        // detached.
        if (rootView == null) {
            rootView = inflater.inflate(com.drareNix.tingche.depositlibrary.R.layout.activity_order_member, container, false);
            ButterKnife.bind(this, rootView);
            paymentRecordPresenter = new PaymentRecordPresenter(getActivity().getApplicationContext());
            paymentRecordPresenter.attachView(this);
            initViews();
        } else {
            paymentRecordPresenter.attachView(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (paymentRecordPresenter != null) {
            paymentRecordPresenter.detach();
        }
    }
}
