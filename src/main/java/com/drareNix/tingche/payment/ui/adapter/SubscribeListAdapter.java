/*
 * Shows a plain list of parking records, one row per record with the lot name, a detail line and
 * the unpaid amount. There is a single row type. onCreateViewHolder delegates to
 * createSubscribeViewHolder, and onBindViewHolder casts the holder and delegates to
 * bindSubscribeItem. The base adapter is used without a type argument, so each item is cast to
 * SubscribeBean when read.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.qhzhtc.tingche.R;

public class SubscribeListAdapter extends BaseListAdapter{
    public void bindSubscribeItem(ViewHolder viewHolder, int position){
        super.onBindViewHolder(viewHolder, position);
        // Every entry in items must be a SubscribeBean, or this cast throws ClassCastException.
        SubscribeBean subscribeBean = (SubscribeBean) items.get(position);
        viewHolder.cname.setText(subscribeBean.getCname());
        // The detail string receives the start time first and getTlsc second, so the format string
        // must take its arguments in that order.
        viewHolder.stopTime.setText(String.format(context.getResources().getString(PaymentResources.string.subscribe_detail), subscribeBean.getBeginTime(), subscribeBean.getTlsc()));
        viewHolder.payment.setText(String.format(context.getResources().getString(PaymentResources.string.yuan_3), subscribeBean.getNonPayment()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders made by onCreateViewHolder reach here, so each one is this adapter's
        // ViewHolder.
        bindSubscribeItem((ViewHolder) holder, position);
    }

    public ViewHolder createSubscribeViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(PaymentResources.layout.subscribe_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubscribeViewHolder(parent, viewType);
    }

    public SubscribeListAdapter(Activity context) {
        super(context);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.color.abc_primary_text_material_light)
        TextView cname;
        @BindView(R.color.abc_secondary_text_material_dark)
        TextView payment;
        @BindView(R.color.abc_search_url_text)
        TextView stopTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
