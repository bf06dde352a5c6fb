/*
 * Shows complaint and suggestion records as cards in a RecyclerView. onCreateViewHolder inflates
 * one row layout for every view type, and onBindViewHolder passes each row to bindItem. bindItem
 * reads the ComplaintBean at that position from the inherited items list and fills the plate
 * number, status label, content and submit time. Card margins depend on the row position, and the
 * status label's original colours are put back on every bind because holders are reused.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.utils.DeviceUtils;
import com.qhzhtc.tingche.R;

import java.util.Locale;

/**
 * 投诉建议记录页面使用的适配器
 */
public class ComplaintRecordAdapter extends BaseListAdapter {

    /**
     * Base spacing in pixels, converted from 12 dp. Rows use the full value at the outer edges and
     * half of it between cards.
     */
    private final int cardMargin;

    public ComplaintRecordAdapter(Context context) {
        super(context);
        cardMargin = DeviceUtils.dpToPx(context, 12.0F);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.layout_complaint_advice_record_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ComplaintBean bean = (ComplaintBean) items.get(position);
        holder.parkingName.setText(bean.getPlate_number());
        holder.applyMargins(position);
        // Puts back the colours captured when the holder was built. Without this, a recycled row
        // that last showed status "0" in orange would keep that colour for another status.
        holder.type.setTextColor(holder.typeColors);
        // Status "0" is the only case that sets a special label colour. For "1" and any other value
        // the label keeps its layout colour and only the text changes.
        if(bean.getStatus().equals("0")) {
            holder.type.setText(context.getResources().getString(R.string.deposit_status_1));
            holder.type.setTextColor(context.getResources().getColor(R.color.common_text_orange_1));
        } else if(bean.getStatus().equals("1")) {
            holder.type.setText(context.getResources().getString(R.string.deposit_status_3));
        } else {
            holder.type.setText(context.getResources().getString(R.string.deposit_status_2));
        }

        holder.content.setText(bean.getContent());
        // The submit-time string resource is a format pattern filled with the raw createtime
        // value, using the device's default locale.
        holder.releaseTime.setText(String.format(Locale.getDefault(),context.getResources().getString(R.string.complaint_commit_time)
                            ,bean.getCreatetime()));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parking_name)
        TextView parkingName;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.release_time)
        TextView releaseTime;
        @BindView(R.id.card_view)
        CardView cardView;
        /**
         * Text colours read from the freshly inflated layout, before any bind has changed them;
         * bindItem reapplies them at the start of every bind.
         */
        ColorStateList typeColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            typeColors = type.getTextColors();
        }

        /**
         * Worked example: with cardMargin of 36 px, row 0 gets 36 px left, top and right and 18 px
         * below. Later rows get 18 px above and below, so two adjacent cards sit 36 px apart,
         * matching the outer top gap. An odd margin such as 33 halves down to 16.
         */
        void applyMargins(final int position) {
            RelativeLayout.LayoutParams layoutParams
                    = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            if (position == 0) {
                layoutParams.setMargins(
                        cardMargin,
                        cardMargin,
                        cardMargin,
                        cardMargin / 2);
            } else {
                layoutParams.setMargins(
                        cardMargin,
                        cardMargin / 2,
                        cardMargin,
                        cardMargin / 2);
            }
            // Setting the params back requests a new layout pass, so the changed margins take
            // effect on the reused view.
            cardView.setLayoutParams(layoutParams);

        }
    }
}
