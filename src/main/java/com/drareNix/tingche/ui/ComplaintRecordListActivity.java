/*
 * initContent sets up the title bar, the list adapter and its row click, then creates the
 * presenter and attaches this view. onResume asks the presenter for the user's complaints on every
 * resume, and the presenter answers through showComplaints. onResume uses presenter, so
 * initContent must have run before it. Returning from ComplaintCommitActivity or
 * ComplaintDetailActivity triggers a reload.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.ComplaintContract;
import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.presenter2.ComplaintPresenter;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.adapter.ComplaintRecordAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

import java.util.List;

/**
 * The user's appeals with their status. A row opens ComplaintDetailActivity; the title bar's
 * right button opens ComplaintCommitActivity for a new appeal. The list is reloaded each time the
 * screen shows.
 */
public class ComplaintRecordListActivity extends BaseMvpActivity<ComplaintPresenter> implements ComplaintContract.View2 {
    private ComplaintRecordAdapter adapter;
    private TextView emptyText;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_complaint_record_list);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.complaint_record_list_title));
        // setRightButton shows the text and puts the listener on the text itself, so only taps on
        // the text open the commit screen.
        navigationBar.setRightButton(getString(R.string.complaint_commit_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ComplaintRecordListActivity.this, ComplaintCommitActivity.class));
            }
        });
        // defaultText is shown only when the loaded list is empty.
        emptyText = (TextView) findViewById(R.id.defaultText);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComplaintRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<ComplaintBean>() {
            @Override
            public void onItemClick(ComplaintBean item, int position) {
                Intent intent = new Intent(ComplaintRecordListActivity.this, ComplaintDetailActivity.class);
                // The whole bean travels as an extra, so ComplaintBean must be storable in an
                // Intent.
                intent.putExtra("complaintBean", item);
                startActivity(intent);
            }
        });
        // Built here, not in onResume, so each resume reuses one attached presenter.
        presenter = new ComplaintPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user id is read from AppInfo on each resume, and the other two arguments are fixed.
        presenter.loadComplaints(AppInfo.getInstance().getUserId(), "1", "100");
    }

    @Override
    public void showComplaints(List<ComplaintBean> complaintBeans) {
        // The adapter's rows are replaced by this list rather than appended to.
        adapter.setItems(complaintBeans);
        // With an empty result the default text shows over a blank list; otherwise it is hidden.
        emptyText.setVisibility(complaintBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
