package com.drareNix.tingche.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.ComplaintContract;
import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.presenter2.ComplaintPresenter;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

import java.util.List;

/**
 * The user's appeals with their status. A row opens ComplaintDetailActivity. The list is reloaded
 * each time the screen shows.
 */
public class ComplaintRecordListActivity extends BaseMvpActivity<ComplaintPresenter> implements ComplaintContract.View2 {
    private RecordAdapter adapter;
    private TextView emptyText;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_complaint_record_list);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.complaint_record_list_title));
        emptyText = (TextView) findViewById(R.id.defaultText);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<ComplaintBean>() {
            @Override
            public void onItemClick(ComplaintBean item, int position) {
                Intent intent = new Intent(ComplaintRecordListActivity.this, ComplaintDetailActivity.class);
                intent.putExtra("complaintBean", item);
                startActivity(intent);
            }
        });
        presenter = new ComplaintPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadComplaints(AppInfo.getInstance().getUserId(), "1", "100");
    }

    @Override
    public void showComplaints(List<ComplaintBean> complaintBeans) {
        adapter.setItems(complaintBeans);
        emptyText.setVisibility(complaintBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class RecordAdapter extends BaseListAdapter<ComplaintBean, RecordHolder> {
        RecordAdapter() {
            super(ComplaintRecordListActivity.this);
        }

        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(inflater.inflate(R.layout.item_complaint_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ComplaintBean bean = items.get(position);
            holder.plateNumber.setText(bean.getPlate_number());
            holder.time.setText(getString(R.string.complaint_commit_time, bean.getCreatetime()));
            // The same status words as ComplaintDetailActivity.
            if ("0".equals(bean.getStatus())) {
                holder.status.setText(R.string.deposit_status_1);
            } else if ("1".equals(bean.getStatus())) {
                holder.status.setText(R.string.deposit_status_3);
            } else {
                holder.status.setText(R.string.deposit_status_2);
            }
        }
    }

    private static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView plateNumber;
        final TextView status;
        final TextView time;

        RecordHolder(View itemView) {
            super(itemView);
            plateNumber = (TextView) itemView.findViewById(R.id.plate_number);
            status = (TextView) itemView.findViewById(R.id.status);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
