/*
 * Lets the user pick loaded records and request an invoice for them. initContent attaches a
 * RecordListPresenter and runs setupViews, which wires the toolbar, the list, two refresh-layout
 * listeners and the delete and place controls. Pages land in showRecords. Each row tap or
 * select-all toggle changes RecordBean flags, and updateSelectionTotal then recomputes the count,
 * the total and the control states. Pressing place asks the presenter for a status;
 * onInvoiceConfigLoaded then either builds the ID list in submitSelected or shows a toast.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.RecordContract;
import com.drareNix.tingche.presenter2.RecordListPresenter;
import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.ui.adapter.InvoiceListAdapter;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.utils.ToastUtils;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/InvoiceListActivity", extras = 32)
public class InvoiceListActivity extends BaseMvpActivity<RecordListPresenter> implements View.OnClickListener, RecordContract.View2 {

    TextView emptyTextView;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.place)
    TextView place;
    /**
     * Always given the records list itself, so adapter positions index straight into records.
     */
    InvoiceListAdapter adapter;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by the adapter, the selection handlers, updateSelectionTotal and submitSelected.
     * Selection lives in each bean's flag rather than in a separate set.
     */
    List<RecordBean> records;
    /**
     * Next page to request. It starts at 1, and showRecords adds one after every reply, including
     * short or null ones.
     */
    private int pageIndex = 1;
    private int selectAllState = 0;// 0:当前未全选  1：当前全选

    private void setRefreshing(boolean refreshing) {
        refreshLayout.a(pageIndex, refreshing);
    }

    private void setupViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.user_invoice));
        // The right toolbar text opens InvoiceHistoryRecordActivity.
        navigationBar.setRightText(R.string.invoice_record, R.color.black_click_grey);
        navigationBar.setRightOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                navigateTo(InvoiceHistoryRecordActivity.class);
            }
        });
        records = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new InvoiceListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<RecordBean>() {
            @Override
            public void onItemClick(RecordBean item, int position) {
                // Reads records by position rather than using item, so it relies on the adapter
                // holding the same list in the same order.
                RecordBean recordBean = records.get(position);
                if(recordBean.isSelected()){
                    recordBean.setSelected(false);
                }else{
                    recordBean.setSelected(true);
                }
                // Only the tapped row is redrawn; the footer totals are recomputed separately.
                adapter.notifyItemChanged(position);
                updateSelectionTotal();
            }
        });
        // This listener requests pageIndex without clearing records, so its reply is appended.
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                presenter.queryRecords(AppInfo.getInstance().getUserId(), String.valueOf(pageIndex), "10");
            }
        });
        // This listener resets through loadFirstPage, so its reply replaces the list.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                loadFirstPage();
            }
        });
        delete.setOnClickListener(this);
        place.setOnClickListener(this);
    }

    private void showEmptyView() {
        viewStub.inflate();
        emptyTextView = (TextView) findViewById(R.id.defaultText);
        emptyTextView.setText(getString(R.string.invoice_no_data));
        Drawable drawable = getResources().getDrawable(R.drawable.landfront_f0);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_invoice_list);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        presenter = new RecordListPresenter();
        presenter.attachView(this);
        setupViews();
        refreshLayout.h();
    }

    @Override
    public void onInvoiceConfigLoaded(String result) {
        // "0" goes on to submission, "1" shows one message and any other value, for example "2",
        // shows invoice_type_unable_error.
        if(result.equals("0")){
            submitSelected();
        }else {
            String message = "";
            if(result.equals("1")){
                message = getResources().getString(R.string.invoice_type_tear_error);
            }else{
               message = getResources().getString(R.string.invoice_type_unable_error);
            }
            ToastUtils.getInstance().show(this,message );
        }
    }

    @Override
    protected void onNotificationReceived(String action, Object data) {
        super.onNotificationReceived(action, data);
        if (action.equals("com.cb.notification.MAKE_INVOICE_SUCCESS")) {
            finish();
        }
    }

    @Override
    public void showRecords(List<RecordBean> list) {
        setRefreshing(true);
        // A null list skips the append and the last-page check, but the empty state, the totals
        // and the page increment below still run.
        if (list != null) {
            records.addAll(list);
            adapter.setItems(records);
            // A short page is treated as the last one; for example, 4 items calls refreshLayout.g.
            if(list.size() != 10){
                refreshLayout.g();
            }
        }
        if (records.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            if (emptyTextView == null) {
                showEmptyView();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        updateSelectionTotal();
        pageIndex ++;
    }

    void updateSelectionTotal() {
        // Counts the selected records and sums their payment strings as doubles, skipping empty
        // ones. For example, selected payments "3.5", "2" and "" give num "3" and price "5.50".
        double payment = 0.00;
        int numeration = 0;
        for (RecordBean recordBean : records) {
            if (recordBean.isSelected()) {
                numeration++;
                String pay = recordBean.getPayment();
                if (!(StringUtils.isEmpty(pay))) {
                    // A non-numeric payment string makes Double.valueOf throw
                    // NumberFormatException here.
                    payment = payment + Double.valueOf(pay);
                }
            }
        }
        num.setText(numeration + "");
        // The pattern "0.00" always prints two decimals, so a total of zero shows as "0.00" and
        // 5.5 shows as "5.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        price.setText(decimalFormat.format(payment));
        // The select-all icon is shown only when the selected count equals the number of loaded
        // records and is not zero.
        if(numeration == records.size() && numeration > 0){
            selectAllState = 1;
            delete.setImageResource(R.drawable.setting_radio_item_selector_day);
        }else{
            selectAllState = 0;
            delete.setImageResource(R.drawable.routing_preference_bg_normal_night);
        }
        // place can be pressed only while at least one record is selected.
        if(numeration == 0){
            place.setEnabled(false);
        }else{
            place.setEnabled(true);
        }
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Lists the action string that onNotificationReceived checks.
        return new String[]{"com.cb.notification.MAKE_INVOICE_SUCCESS"};
    }

    public void loadFirstPage() {
        records.clear();
        pageIndex = 1;
        presenter.queryRecords(AppInfo.getInstance().getUserId(), String.valueOf(pageIndex),"10");
    }

    @Override
    public void onRefreshed() {
        // Passes false with the current pageIndex to refreshLayout.a.
        setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // Flips every loaded record and the icon together; updateSelectionTotal keeps
                // selectAllState in step with the selection.
                if(selectAllState == 0){
                    selectAllState = 1;
                    delete.setImageResource(R.drawable.setting_radio_item_selector_day);
                    for (RecordBean recordBean : records) {
                        recordBean.setSelected(true);
                    }
                }else {
                    selectAllState = 0;
                    delete.setImageResource(R.drawable.routing_preference_bg_normal_night);
                    for (RecordBean recordBean : records) {
                        recordBean.setSelected(false);
                    }
                }
                // Hands the same list back so the adapter shows the changed flags, then recomputes
                // the totals, which also re-derives selectAllState.
                adapter.setItems(records);
                updateSelectionTotal();
                break;
            case R.id.place:
                // Ordering proceeds only after the status reply reaches onInvoiceConfigLoaded.
                presenter.queryRecordStatus(AppInfo.getInstance().getUserId());
                break;
        }
    }

    private void submitSelected() {
        // Builds a comma-joined list of selected transids. For example, IDs 12 and 15 give
        // "12,15,", and the trailing comma is cut before the string is sent.
        String transID = "";
        for (RecordBean recordBean : records) {
            if (recordBean.isSelected()) {
                transID = transID + recordBean.getTransid() + ",";
            }
        }

        // Empty only when no record is selected, so the last-character cut below never runs on an
        // empty string.
        if (StringUtils.isEmpty(transID)) {
            showToast(getString(R.string.choose_the_order));
        } else {
            Intent intent = new Intent(this, InvoiceDetailsActivity.class);
            IntentUtils.putExtra(intent, "transID", transID.substring(0, transID.length() - 1));
            // The amount is the formatted footer total, so updateSelectionTotal must have run after
            // the last selection change.
            IntentUtils.putExtra(intent, "amount", price.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity whose presenter was never created.
        if (presenter != null) {
            presenter.detachView();
        }
    }


}
