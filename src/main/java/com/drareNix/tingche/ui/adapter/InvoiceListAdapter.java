/*
 * Lists parking records that can be invoiced as selectable cards in a RecyclerView. Both
 * RecyclerView callbacks pass straight to inflateViewHolder and bindItem, which use one row layout
 * for every view type. bindItem reads the RecordBean at the position from the inherited items list
 * and sets the card margins. It mirrors the bean's selected flag in the check view and fills park
 * name, start time, plate, payment and a type label chosen from the bean's ifyj value.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.TextSpanUtils;
import com.qhzhtc.tingche.R;

/**
 * 发票列表
 */
public class InvoiceListAdapter extends BaseListAdapter {

    /**
     * Base spacing in pixels, converted from 12 dp; this adapter uses it only for vertical
     * margins.
     */
    private final int cardMargin;

    public InvoiceListAdapter(Context context) {
        super(context);
        cardMargin = DeviceUtils.dpToPx(context, 12.0F);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.invoice_item, parent, false);
        return new InvoiceListAdapter.ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.applyMargins(position);
        RecordBean bean = (RecordBean) items.get(position);
        // Both branches set the check state, so a recycled row does not keep the previous record's
        // selection.
        if(bean.isSelected()){
            holder.select.setChecked(true);
        }else{
            holder.select.setChecked(false);
        }
        holder.cname.setText(bean.getCname());
        holder.exchangeTime.setText(bean.getStarttime());
        holder.plateNumber.setText(bean.getPlate_number());
        // The payment is appended to the element string, and after the type label is set the price
        // view is passed to setSmallSuffixSize with the value 1.
        holder.price.setText(context.getString(R.string.element) + bean.getPayment());
        // Only ifyj equal to 4 selects car_type_4; every other value, including 0, shows
        // car_type_1.
        if(bean.getIfyj() == 4){
            holder.exchangeType.setText(context.getResources().getString(R.string.car_type_4));
        }else{
            holder.exchangeType.setText(context.getResources().getString(R.string.car_type_1));
        }
        TextSpanUtils.setSmallSuffixSize(context, holder.price, 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.exchange_type)
        TextView exchangeType;
        @BindView(R.id.parking_name)
        TextView cname;
        @BindView(R.id.exchange_time)
        TextView exchangeTime;
        @BindView(R.id.plate_number)
        TextView plateNumber;
        @BindView(R.id.payment)
        TextView price;
        @BindView(R.id.select)
        AppCompatCheckedTextView select;
        @BindView(R.id.boxLayout)
        LinearLayout boxLayout;
        @BindView(R.id.card_view)
        CardView cardView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * Sets the card margins for the row at the given adapter position.
         */
        void applyMargins(int position) {
            // The cast requires the card to sit directly inside a LinearLayout in invoice_item.
            // Left and right margins are always set to zero, so only the top and bottom change.
            LinearLayout.LayoutParams layoutParams
                    = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // With cardMargin of 36 px, the first card gets 36 px above and 18 below, and later
            // cards 18 above and below, giving 36 px between adjacent cards.
            if (position == 0) {
                layoutParams.setMargins(
                        0,
                        cardMargin,
                        0,
                        cardMargin / 2);
            } else {
                layoutParams.setMargins(
                        0,
                        cardMargin / 2,
                        0,
                        cardMargin / 2);
            }
            cardView.setLayoutParams(layoutParams);
        }
    }


}
