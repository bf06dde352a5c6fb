/*
 * Lists the user's parking reports, 10 per page, through ParkRecordPresenter. The refresh listener
 * reloads from page 1, and the load-more listener requests the current page. The presenter answers
 * through showReports, which appends to reports, gives the adapter a copy, toggles the empty view
 * and moves page on. onReport opens a report by route with its id. onMessage asks for confirmation
 * before the presenter deletes a report. A successful delete or an ADD_MY_PARKING notification
 * reloads the first page.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.adapter.SwipeRecyclerViewAdapter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.callback.OnReportListener;
import com.drareNix.tingche.contract.EntityDContract;
import com.drareNix.tingche.presenter2.ParkRecordPresenter;
import com.drareNix.tingche.library.SwipeMenuRecyclerView;
import com.drareNix.tingche.mode.bean.ParkReportBean;
import com.drareNix.tingche.model.entity.ParkReportListResult;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.view.decoration.DividerDecoration;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ParkingReportActivity", extras = 32)
public class ParkingReportActivity extends BaseMvpActivity<ParkRecordPresenter> implements OnReportListener, EntityDContract.View2 {

    @BindView(R.id.swipeRecyclerView)
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;//默认无数据显示
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    private SwipeRecyclerViewAdapter adapter;
    private TextView emptyText;

    /**
     * Every report loaded since the last reload, across all pages; the adapter only ever receives
     * copies of it.
     */
    private List<ParkReportBean> reports;
    /**
     * The page for the next load request. It is reset to 1 by reloadFirstPage and advanced after
     * each full page.
     */
    private int page = 1;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_parking_report);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        // The presenter is attached before initViews, because the first load started there calls
        // into it.
        presenter = new ParkRecordPresenter();
        presenter.attachView(this);
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.parking_report_title));
        reports = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeMenuRecyclerView.setLayoutManager(layoutManager);
        swipeMenuRecyclerView.addItemDecoration(new DividerDecoration(this));
        adapter = new SwipeRecyclerViewAdapter();
        adapter.setOnReportListener(this);
        swipeMenuRecyclerView.setAdapter(adapter);
        refreshLayout.b(false);
        // This listener restarts at page 1 through reloadFirstPage.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                reloadFirstPage();
            }
        });
        // This listener requests the current page with a size of 10, which must match the size
        // check in showReports.
        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                presenter.loadReportList(AppInfo.getInstance().getUserId(), String.valueOf(page), "10");
            }
        });
        // The first page loads through the refresh listener.
        refreshLayout.h();
    }

    /**
     * show EmptyView
     */
    private void showEmptyView() {
        // A ViewStub can be inflated only once, so showReports calls this only while emptyText is
        // still null. The text view is then looked up in the inflated layout.
        viewStub.inflate();
        emptyText = findViewById(R.id.defaultText);
        emptyText.setText(getString(R.string.parking_report_no_data));
        Drawable top = getResources().getDrawable(R.drawable.landfront_g5);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }

    /**
     * Only the release button is routed here, through the click binding.
     */
    @OnClick({R.id.releasePark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.releasePark:
                navigateTo(ParkingReportDetainActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * go to ParkingReportDetainActivity
     *
     * @param bean
     */
    @Override
    public void onReport(ParkReportBean bean) {
        // Model 1 marks viewing an existing report, and the id is passed as a string so the
        // receiver can load that report.
        Bundle bundle = new Bundle();
        bundle.putString("model", "1");
        bundle.putString("reportId", bean.getId() + "");
        ARouter.getInstance().build("/app/ParkingReportDetainActivity").with(bundle).navigation();
    }

    @Override
    public void showReports(ParkReportListResult parkReportListResult) {
        // Ends the progress dialog shown by showLoading, whether this answer came from a refresh,
        // a load-more or a reload.
        dismissProgressDialog();
        refreshLayout.a(page, true);
        List<ParkReportBean> parkReportList = parkReportListResult.getParkReportList();
        // A null page adds nothing but still updates the views.
        if (parkReportList != null) {
            reports.addAll(parkReportList);
        }
        // No loaded reports shows the empty view, inflating it on first use.
        if (reports.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            if (emptyText == null) {
                showEmptyView();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        // The adapter is given a copy of the accumulated list of all loaded pages, so clearing
        // reports for a reload does not change what it shows.
        adapter.setData(new ArrayList<>(reports));
        adapter.notifyDataSetChanged();
        // Example: a page of 10 moves page from 1 to 2 for the next load-more. A page of 4 leaves
        // page unchanged and calls g on the refresh layout instead.
        if (parkReportList != null && parkReportList.size() < 10) {
            refreshLayout.g();
        } else {
            page++;
        }
    }

    @Override
    public void onMessage(final String reportId) {
        // Asks for confirmation with no and yes choices. The first listener only closes the
        // dialog; the second closes it and asks the presenter to delete reportId, and success
        // arrives in onReportDeleted.
        showTitledDialog(getResources().getString(R.string.delete_park_report_record),
                getResources().getString(R.string.no), getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {//delete
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteReport(AppInfo.getInstance().getUserId(), reportId);
                    }
                });
    }

    @Override
    protected void onNotificationReceived(String action, Object data) {
        super.onNotificationReceived(action, data);
        // Only the ADD_MY_PARKING action triggers a reload; other actions are left to the base
        // class.
        if (action.equals("com.cb.notification.ADD_MY_PARKING")) {
            reloadFirstPage();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        refreshLayout.a(page, false);
    }

    @Override
    public void onReportDeleted(String s) {
        // After a delete the list is rebuilt from page 1, so the removed report disappears.
        dismissProgressDialog();
        showToast(getResources().getString(R.string.delete_success));
        reloadFirstPage();
    }

    /**
     * Shared by the refresh listener, deletes and notifications. It always requests 10 items,
     * which must match the size check in showReports.
     */
    public void reloadFirstPage() {
        reports.clear();
        page = 1;
        presenter.loadReportList(AppInfo.getInstance().getUserId(), String.valueOf(page), "10");
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Returns the same action string that onNotificationReceived reacts to.
        return new String[]{"com.cb.notification.ADD_MY_PARKING"};
    }
}
