/*
 * Shows the user's past invoices as a paged list. initContent attaches the presenter, then
 * initToolbar runs initViews, which builds the list, the adapter and two refresh-layout listeners.
 * One listener reloads from page 1 through loadFirstPage; the other asks the presenter for the
 * current pageIndex. Pages arrive in showInvoices, which appends them, toggles the empty state and
 * advances pageIndex only after a full page of 10. Tapping an item opens
 * InvoiceHistoryDetailsActivity with that invoice; a delete-success notification calls
 * refreshLayout.h again.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drareNix.tingche.adapter.InvoiceHistoryRecordAdapter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.InvoiceListContract;
import com.drareNix.tingche.presenter2.InvoiceListPresenter;
import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史开票记录
 */

public class InvoiceHistoryRecordActivity extends BaseMvpActivity<InvoiceListPresenter> implements
        InvoiceListContract.View2, PullToRefreshBase.OnRefreshListener<ListView> {
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InvoiceHistoryRecordAdapter adapter;
    /**
     * Page number sent with each query. loadFirstPage sets it to 1 and showInvoices adds one after
     * each full page. Until loadFirstPage runs it holds the default 0.
     */
    private int pageIndex;
    /**
     * Created in initViews; every page received is appended here and the whole list is handed
     * to the adapter.
     */
    private List<Invoice> invoices;
    /**
     * Null until showEmptyView inflates the stub. showInvoices checks it so that the stub, which
     * can be inflated only once, is not inflated again.
     */
    private TextView emptyTextView;

    /**
     * Passes the current pageIndex together with the flag to refreshLayout.a; showInvoices passes
     * true and showMessage passes false.
     */
    private void setRefreshing(boolean refreshing) {
        refreshLayout.a(pageIndex, refreshing);
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_lock_cunstomer);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        // The presenter must exist and be attached before initToolbar, because initViews
        // registers listeners that call it.
        presenter = new InvoiceListPresenter(this);
        presenter.attachView(this);
        initToolbar();
        refreshLayout.h();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadFirstPage();
    }

    @Override
    protected void onNotificationReceived(String action, Object data) {
        super.onNotificationReceived(action, data);
        // Same action string that getRequiredPermissions returns, so only that notification
        // triggers the reload.
        if (action.equals("com.cb.notification.DELETE_INVOICE_SUCCESS")) {
            refreshLayout.h();
        }
    }

    @Override
    public void showInvoices(List<Invoice> list) {
        setRefreshing(true);
        invoices.addAll(list);
        // Tested on the accumulated list, not on the new page. An empty later page therefore keeps
        // the earlier rows, and mainLayout is shown only when nothing has loaded at all.
        if (invoices.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            if (emptyTextView == null) {
                showEmptyView();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        // The adapter always gets the whole accumulated list, not just the new page.
        adapter.setItems(invoices);
        adapter.notifyDataSetChanged();
        // Page size matches the "10" sent in each query. For example, a reply of 7 items is taken
        // as the last page: refreshLayout.g is called and pageIndex stays as it is. A reply of
        // exactly 10 moves pageIndex from 1 to 2 for the next request.
        if(list.size() != 10){
            refreshLayout.g();
        }else{
            pageIndex++;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(R.string.loading));
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void showMessage(String result) {
        super.showMessage(result);
        // A failed or message-only reply leaves invoices and pageIndex untouched.
        setRefreshing(false);
    }

    public void initViews() {
        invoices = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new InvoiceHistoryRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<Invoice>() {
            @Override
            public void onItemClick(Invoice item, int position) {
                Bundle bundle = new Bundle();
                // Stored under the key "invoice", which the details screen reads from its extras.
                bundle.putParcelable("invoice", item);
                Intent intent = new Intent(InvoiceHistoryRecordActivity.this, InvoiceHistoryDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // This listener queries page pageIndex without clearing invoices, so its results are
        // appended to the rows already shown.
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                presenter.queryInvoices(AppInfo.getInstance().getUserId(), String.valueOf(pageIndex), "10");
            }
        });
        // This listener resets through loadFirstPage, so its reply replaces the list.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                loadFirstPage();
            }
        });
    }



    @Override
    protected String[] getRequiredPermissions() {
        // Returns the same action string that onNotificationReceived checks.
        return new String[]{"com.cb.notification.DELETE_INVOICE_SUCCESS"};
    }


    public void initToolbar() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.invoice_record));
        initViews();
    }

    public void loadFirstPage() {
        // Clearing before the request makes the page-1 reply in showInvoices replace the list
        // rather than extend it.
        invoices.clear();
        pageIndex = 1;
        presenter.queryInvoices(AppInfo.getInstance().getUserId(), String.valueOf(pageIndex),"10");
    }

    public void showEmptyView() {
        // Runs only once, because showInvoices calls it only while emptyTextView is still null.
        viewStub.inflate();
        emptyTextView = (TextView) findViewById(R.id.defaultText);
        emptyTextView.setText(getString(R.string.invoice_no_data));
        Drawable drawable = getResources().getDrawable(R.drawable.landfront_f0);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
