/*
 * Lists the user's past monthly-payment records (status "0") with pull-to-refresh and load-more,
 * and lets the user delete a record after confirming. Delete taps on the editable adapter reach
 * onDelete, which on confirmation calls presenter.requestPayment; that request shows a loading
 * dialog. Its onRecordDeleted reply reloads the list from the first page. onRecordsLoaded then
 * closes the dialog, appends the page, updates the empty state and advances page when a full page
 * of 10 arrives. The presenter is the one inherited from BaseMvpFragment, created and attached in
 * onCreateView.
 */
package com.drareNix.tingche.depositlibrary.fragmemt;

import android.content.DialogInterface;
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

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.depositlibrary.adapter.CurrentPaymentRecordAdapter;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.depositlibrary.contract.PaymentRecordContract;
import com.drareNix.tingche.depositlibrary.presenter.PaymentRecordPresenter;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史包期记录
 */
public class HistoryPaymentRecordFragment extends BaseMvpFragment<PaymentRecordPresenter> implements PaymentRecordContract.PaymentRecordView, CurrentPaymentRecordAdapter.OnDeleteListener {


    @BindView(R.color.foreground_material_dark) LinearLayout addCard;
    @BindView(R.color.key_listitem_date_font_color) RecyclerView recyclerView;
    @BindView(R.color.forestgreen) ViewStub viewStub;
    @BindView(R.color.key_listitem_address_font_color_dis) BaseSmartRefreshLayout refreshLayout;
    @BindView(R.color.foreground_material_light) LinearLayout mainLayout;
    /**
     * Starts at 1 and is reset to 1 by reloadData. It is only handed to refreshLayout in
     * finishRefresh; the server request is paged by the last record id instead.
     */
    private int page = 1;
    private List<PaymentRecordBean> records;
    private CurrentPaymentRecordAdapter adapter;
    private View rootView;
    /**
     * Stays null until the ViewStub is inflated. createKey checks it so the stub, which can be
     * inflated only once, is never inflated a second time.
     */
    private TextView emptyText;

    private void finishRefresh(boolean success) {
        refreshLayout.a(page, success);
    }

    private void showEmptyView() {
        viewStub.inflate();
        emptyText = (TextView) rootView.findViewById(com.drareNix.tingche.depositlibrary.R.id.defaultText);
        emptyText.setText(getString(com.drareNix.tingche.depositlibrary.R.string.monthly_order_no_data));
        Drawable topDrawable = getResources().getDrawable(com.drareNix.tingche.depositlibrary.R.drawable.nodata_parkingrecord);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
    }

    /**
     * When records is empty, mainLayout becomes visible and the placeholder is inflated on the
     * first empty result; when any records are held, mainLayout is hidden.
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
    public void onDelete(final PaymentRecordBean record) {
        // confirm before deleting
        showConfirmDialog(getResources().getString(com.drareNix.tingche.depositlibrary.R.string.monthly_delete_title), getResources().getString(com.drareNix.tingche.depositlibrary.R.string.no), getResources().getString(com.drareNix.tingche.depositlibrary.R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Only this second listener sends a request. It passes the record's id to
                        // requestPayment, which in PaymentRecordPresenter calls deleteMonth and
                        // answers through onRecordDeleted.
                        presenter.requestPayment(AppInfo.getInstance().getUserId(), String.valueOf(record.getId()));
                    }
                });
    }

    @Override
    public void onRecordDeleted(String jsonText) {
        // Reloading from the first page rebuilds the whole list, so the deleted record disappears
        // without records being edited locally.
        reloadData();
    }

    @Override
    public void onRecordsLoaded(List<PaymentRecordBean> beans) {
        // Closes the loading dialog that requestPayment opened through showLoading;
        // loadPaymentRecords itself opens none.
        dismissLoading();
        finishRefresh(true);
        records.addAll(beans);
        createKey();
        adapter.setItems(records);
        // Same paging rule as the current list. Exactly 10 records advances page, for example from
        // 1 to 2; fewer records call refreshLayout.g() and leave page unchanged.
        if (beans.size() != 10) {
            refreshLayout.g();
        } else {
            page++;
        }
    }

    @Override
    public void showLoading() {
        // Called by PaymentRecordPresenter.requestPayment before the delete request goes out.
        showLoadingDialog(getResources().getString(com.drareNix.tingche.depositlibrary.R.string.loading));
    }

    @Override
    public void showMessage(String errorMsg) {
        // Shows the error as a tip instead of calling super.showMessage, then ends the refresh as
        // failed and re-checks the empty state.
        showTip(errorMsg);
        finishRefresh(false);
        createKey();
    }

    public void initViews() {
        records = new ArrayList<>();
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager4);

        adapter = new CurrentPaymentRecordAdapter(getActivity());
        // Making items editable, with this fragment as the listener, is what lets a row trigger
        // onDelete.
        adapter.setEditable(true);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.h();
        // The history list hides the add-card area, which the current-record list leaves as laid
        // out.
        addCard.setVisibility(View.GONE);
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshlayout) {
                reloadData();
            }
        });

        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // The cursor is the last loaded record's id, or 0 when the list is empty. Status
                // "0" selects history records, as in reloadData.
                int time = records.size() > 0 ? records.get(records.size() - 1).getId(): 0;
                presenter.loadPaymentRecords(AppInfo.getInstance().getUserId(), "0", String.valueOf(time), "10");
            }
        });
    }


    public void reloadData() {
        records.clear();
        page = 1;
        // A null cursor requests the first page, after records has been cleared.
        presenter.loadPaymentRecords(AppInfo.getInstance().getUserId(), "0", null, "10");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is reused, so binding, presenter creation and initViews run only once; the
        // presenter is attached again for each view.
        if (rootView == null) {
            rootView = inflater.inflate(com.drareNix.tingche.depositlibrary.R.layout.activity_order_member, container, false);
            ButterKnife.bind(this, rootView);
            presenter = new PaymentRecordPresenter(getActivity().getApplicationContext());
            presenter.attachView(this);
            initViews();

        } else {
            presenter.attachView(this);
        }
        return rootView;
    }
}
