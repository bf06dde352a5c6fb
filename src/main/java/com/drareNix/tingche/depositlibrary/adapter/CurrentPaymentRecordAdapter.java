/*
 * Shows payment records as cards with plate number, start date, total fee, number of months,
 * remaining days and an optional delete button. The class builds on BaseListAdapter, using its
 * inflater, items list and context. onCreateViewHolder and onBindViewHolder pass straight to
 * inflateViewHolder and bindItem. setEditable controls whether delete buttons are shown, and
 * setItemClickListener registers the OnDeleteListener that receives the record whose button was
 * tapped.
 */
package com.drareNix.tingche.depositlibrary.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.DeviceUtils;

public class CurrentPaymentRecordAdapter extends BaseListAdapter{

    public CurrentPaymentRecordAdapter(Activity context) {
        super(context);
    }

    private OnDeleteListener deleteListener;

    private boolean editable;
    /**
     * Field initializers run after super(context) returns, so this sees whatever context the base
     * constructor stored; the value is 12 dp converted to pixels.
     */
    private int margin = DeviceUtils.dpToPx(context, 12.0f);
    public interface OnDeleteListener{
        void onDelete(PaymentRecordBean paymentRecordBean);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_current_payment_record,parent,false);
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        PaymentRecordBean paymentRecordBean = (PaymentRecordBean) items.get(position);
        holder.plateNumber.setText(paymentRecordBean.getCarno());
        holder.startTime.setText(paymentRecordBean.getStartdate());
        holder.totalPrice.setText(paymentRecordBean.getTotalfee());
        // Monthnum must parse as an int, or NumberFormatException is thrown during binding; the
        // number fills the R.string.monthly format.
        holder.durationTime.setText(String.format(context.getResources().getString(R.string.monthly),Integer.parseInt(paymentRecordBean.getMonthnum())));
        long endDayMillis = DateUtils.parseDayMillis(paymentRecordBean.getEnddate());
        long startMillis = DateUtils.parseDayMillis(paymentRecordBean.getStartdate());
        //开始时间大于当前时间，显示剩余时间距离开始时间
        long todayStartMillis = DateUtils.todayStartMillis();
        int days;
        // The count runs from the end date to the later of two days, the start date or the start
        // of today; a negative result is shown as "-".
        if (startMillis>todayStartMillis){
            days = DateUtils.daysBetween(endDayMillis, startMillis);
        }else {
            days = DateUtils.daysBetween(endDayMillis, todayStartMillis);
        }
        if (days<0){
            holder.surplusDay.setText("-");
        }else {
            holder.surplusDay.setText(days+"天");
        }
        // Only an editable list (the history) shows the delete button.
        holder.delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
        // The first card gets a full top margin, and every card gets half a margin below and later
        // cards half above, so neighbours are m/2 + m/2 apart; with an odd pixel margin, such as
        // 31, integer division gives 15 + 15 = 30.
        if (position == 0){
            cardParams.setMargins(margin,margin,margin,margin/2);
        }else {
            cardParams.setMargins(margin,margin/2,margin,margin/2);
        }
        // Both branches set all four margins because recycled holders keep the params object from
        // their previous row; reassigning the params applies the change.
        holder.cardView.setLayoutParams(cardParams);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so the record passed on matches the row as it
                // is now.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // setItemClickListener must have been called before a visible delete button is
                // tapped.
                deleteListener.onDelete((PaymentRecordBean) items.get(adapterPosition));
            }
        });
    }

    /**
     * The fields are package-private so the generated ViewBinding class in this package can assign
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.plate_number)
        TextView plateNumber;
        @BindView(R.id.totalPrice)
        TextView totalPrice;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.duration_time)
        TextView durationTime;
        @BindView(R.id.surplus_day)
        TextView surplusDay;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.delete)
        ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setItemClickListener(CurrentPaymentRecordAdapter.OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast holds because the only holders this adapter creates come from
        // inflateViewHolder.
        bindItem((ViewHolder) h,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
}
