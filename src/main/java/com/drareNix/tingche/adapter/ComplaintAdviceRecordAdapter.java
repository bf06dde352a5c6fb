/*
 * Turns each ComplaintAdviceBean in the inherited items list into one RecyclerView row.
 * BaseListAdapter supplies the inflater, the items and the context, and its own onBindViewHolder
 * runs before the row's fields are filled. Rows are built once per view holder and then refilled
 * as the list scrolls, so every bind must set all four texts.
 */
package com.drareNix.tingche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.qhzhtc.tingche.R;

/**
 * Rows of ComplaintAdviceRecordActivity: car park, whether a reply came, the complaint text and
 * its time. A row tap goes to the item click listener.
 */
public class ComplaintAdviceRecordAdapter extends BaseListAdapter<ComplaintAdviceBean, ComplaintAdviceRecordAdapter.ViewHolder> {

    public ComplaintAdviceRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's size params are kept.
        return new ViewHolder(inflater.inflate(R.layout.layout_complaint_advice_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs the base class's per-row binding first, so rows keep whatever it sets.
        super.onBindViewHolder(holder, position);
        ComplaintAdviceBean bean = items.get(position);
        holder.parkingName.setText(bean.getCname());
        // Null or empty reply text counts as not replied; any other text, even whitespace, counts
        // as replied.
        holder.type.setText(TextUtils.isEmpty(bean.getReplyContent())
                ? R.string.complaint_advice_not_replied : R.string.complaint_advice_replied);
        holder.content.setText(bean.getReason());
        holder.releaseTime.setText(context.getString(R.string.complaint_commit_time, bean.getTime()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView parkingName;
        final TextView type;
        final TextView content;
        final TextView releaseTime;

        ViewHolder(View itemView) {
            super(itemView);
            parkingName = (TextView) itemView.findViewById(R.id.parking_name);
            type = (TextView) itemView.findViewById(R.id.type);
            content = (TextView) itemView.findViewById(R.id.content);
            releaseTime = (TextView) itemView.findViewById(R.id.release_time);
        }
    }
}
