/*
 * Shows the user's complaint-advice records as a paged list with pull-to-refresh and load-more,
 * and opens a detail screen when a row is tapped. initContent attaches the presenter, then
 * initViews builds the list and registers two listeners on the refresh layout: one resets to page
 * one, the other requests the page held in pageNumber. showComplaintAdvices appends each delivered
 * page to adviceList, hands the whole list to the adapter and advances pageNumber after a full
 * page. showMessage ends the refresh as failed and shows the empty view. adviceList is the single
 * accumulated list, so loadFirstPage clears it before page one is asked for again.
 */
package com.drareNix.tingche.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.adapter.ComplaintAdviceRecordAdapter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.ComplaintAdviceContract;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.presenter2.ComplaintAdvicePresenter;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdviceRecordActivity extends BaseMvpActivity<ComplaintAdvicePresenter> implements ComplaintAdviceContract.View2 {

    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.linear_add_card)
    LinearLayout commit;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    private TextView emptyText;
    /**
     * Next page to request, counted from 1; loadFirstPage sets it to 1 and it only grows after a
     * page of exactly 10 records.
     */
    private int pageNumber;
    /**
     * Every record loaded so far across all pages; the adapter gets this whole list each time, not
     * just the newest page.
     */
    private List<ComplaintAdviceBean> adviceList;
    private ComplaintAdviceRecordAdapter adapter;

    public void initRecyclerView() {
        adviceList = new ArrayList<>();
        RecyclerView.LayoutManager gridLayutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(gridLayutManager);
        adapter = new ComplaintAdviceRecordAdapter(this);
        recyclerView.setAdapter(adapter);

        // The tapped bean goes to the detail route in a Bundle under the key "adviceBean".
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<ComplaintAdviceBean>() {
            @Override
            public void onItemClick(ComplaintAdviceBean complaintAdviceBean, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("adviceBean", complaintAdviceBean);
                ARouter.getInstance().build("/app/ComplaintAdviceDetailActivity").with(bundle).navigation();
            }
        });

        // Refresh listener: starts over from page one.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                loadFirstPage();
            }
        });

        // Load-more listener: requests pageNumber with page size "10"; pageNumber was already
        // advanced when the previous full page arrived, so no increment happens here.
        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                presenter.loadAdvice(AppInfo.getInstance().getUserId(), Integer.toString(pageNumber), "10");
            }
        });
        // The first page loads through the refresh listener.
        refreshLayout.h();
    }

    /**
     * Clearing first makes a refresh replace the list rather than append to it; the page size "10"
     * must match the check in showComplaintAdvices.
     */
    public void loadFirstPage() {
        adviceList.clear();
        pageNumber = 1;
        presenter.loadAdvice(AppInfo.getInstance().getUserId(), Integer.toString(pageNumber), "10");
    }

    @Override
    public void showComplaintAdvices(List<ComplaintAdviceBean> adviceList) {
        this.adviceList.addAll(adviceList);
        finishRefreshing(true);
        // The empty view depends on the accumulated total, not on this page, so an empty later
        // page keeps the list showing; otherwise mainLayout, which holds the empty view, is
        // hidden.
        if (this.adviceList.size() == 0) {
            showEmptyView();
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        adapter.setItems(this.adviceList);
        // A page shorter than the page size means there is nothing more to load
        if (adviceList.size() != 10) {
            refreshLayout.g();
        } else {
            pageNumber++;
        }
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_order_member);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        // The presenter is created and attached before initViews builds the list and its
        // listeners.
        presenter = new ComplaintAdvicePresenter();
        presenter.attachView(this);
        initViews();
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        finishRefreshing(false);
        showEmptyView();
    }

    /**
     * Passes the current pageNumber and the success flag to the refresh layout.
     */
    private void finishRefreshing(boolean isSuccess) {
        refreshLayout.a(pageNumber, isSuccess);
    }

    /**
     * A ViewStub can be inflated only once, so emptyText doubles as the marker: once set, later
     * calls only make mainLayout visible again.
     */
    private void showEmptyView() {
        mainLayout.setVisibility(View.VISIBLE);
        if (emptyText == null) {
            viewStub.inflate();
            emptyText = findViewById(R.id.defaultText);
            emptyText.setText(getString(R.string.complaint_advice_no_data));
            Drawable topDrawable = getResources().getDrawable(com.amap.api.navi.R.drawable.landfront_g3);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        }
    }

    public void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.complaint_advice_title));
        // The add-card bar is not used on this screen.
        commit.setVisibility(View.GONE);
        initRecyclerView();
    }

    @OnClick(R.id.commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                ARouter.getInstance().build("/app/ComplaintAdviceActivity").
                        navigation();
                break;
        }
    }
}
