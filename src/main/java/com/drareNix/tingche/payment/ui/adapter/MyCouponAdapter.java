/*
 * Lists a user's coupons and can show a summary header in place of the first row. Each position is
 * its own view type, so onCreateViewHolder can give position 0 the header layout unless
 * historyMode is on. onBindViewHolder fills either the header, from the first coupon's amount and
 * description, or a coupon card. historyMode should be set before rows are created, because it
 * decides both the first row's layout and the card background.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.CouponBean;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.TextSpanUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends BaseListAdapter<CouponBean, RecyclerView.ViewHolder> {

    private List<CouponBean> coupons;
    private boolean historyMode = false;
    /**
     * 12dp converted to pixels once at construction and used for all card margins.
     */
    private final int padding;

    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    public MyCouponAdapter(Activity activity) {
        super(activity);
        coupons = new ArrayList<>();
        padding = DeviceUtils.dpToPx(activity, 12.0F);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own type, so the header holder is never
        // reused for a coupon row. The cost is that holders are not shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The header also reads items.get(0), so in normal mode the first coupon's money and
        // description fill the header instead of a card.
        CouponBean couponBean = items.get(position);

        if (holder instanceof CouponHeadViewHolder) {
            CouponHeadViewHolder couponHeadViewHolder = (CouponHeadViewHolder) holder;
            couponHeadViewHolder.amountText.setText(String.format(context.getResources().getString(PaymentResources.string.coupon_amount), couponBean.getMoney(),couponBean.getBewrite()));
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.couponItem.getLayoutParams();
            // Example with a padding of 36px: the first card gets 36 above and 18 below, and later
            // cards get 18 above and below. Each gap between cards then adds up to 36, matching
            // the outer edges.
            if (position == 0){
                layoutParams.setMargins(padding,padding,padding,padding/2);
            } else {
                layoutParams.setMargins(padding,padding/2,padding,padding/2);
            }
            // Both branches set the background, so a reused card never keeps the other mode's
            // look.
            if (historyMode){
                viewHolder.price.setBackgroundResource(PaymentResources.drawable.coupon_his_bg);
            } else {
                viewHolder.price.setBackgroundResource(PaymentResources.drawable.coupon_bg);
            }
            viewHolder.price.setText(String.format(context.getResources().getString(PaymentResources.string.yuan_3), couponBean.getMoney()));
            // A positive requirement prints the formatted threshold, and zero or less shows the
            // general-use text.
            if (couponBean.getRequire() > 0){
                viewHolder.require.setText(String.format(context.getResources().getString(PaymentResources.string.coupon_title), couponBean.getRequire()));
            } else {
                viewHolder.require.setText(context.getResources().getString(PaymentResources.string.coupon_common_user));
            }
            viewHolder.getTime.setText(String.format(context.getResources().getString(PaymentResources.string.coupon_get_time),couponBean.getHqsj()));
            viewHolder.endTime.setText(String.format(context.getResources().getString(PaymentResources.string.coupon_end_time),couponBean.getYxqz()));
            TextSpanUtils.setSizedSpans(context, viewHolder.price, 1, 14, 28);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base result is discarded, and the holder that is returned is built below.
        super.onCreateViewHolder(parent, viewType);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                // historyMode is read when the holder is created, so changing it later does not
                // change a first row that already exists.
                if (!historyMode) {
                    View view = inflater.inflate(PaymentResources.layout.current_coupon_head_item, parent, false);
                    viewHolder = new CouponHeadViewHolder(view);
                    break;
                }
                // in history mode the first item is a normal coupon item
            default:
                View view = inflater.inflate(PaymentResources.layout.coupon_item, parent, false);
                viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    class CouponHeadViewHolder extends RecyclerView.ViewHolder {

        TextView amountText;

        /**
         * The amount text's parent must be a LinearLayout for the cast below. The text gets 12dp
         * margins on the left, top and right and none below.
         */
        public CouponHeadViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(PaymentResources.id.amount_coupon);
            int dpToPx = DeviceUtils.dpToPx(context, 12.0F);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) amountText.getLayoutParams();
            layoutParams.setMargins(dpToPx, dpToPx, dpToPx, 0);
            amountText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Bound through MyCouponAdapter$ViewHolder_ViewBinding, which requires all five views to exist
     * in the coupon layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.color.gray_text)
        TextView price;
        @BindView(android.support.v4.R.color.notification_icon_bg_color)
        TextView require;
        @BindView(android.support.v4.R.color.notification_material_background_media_default_color)
        TextView getTime;
        @BindView(R.color.ivory)
        TextView endTime;
        @BindView(R.color.no_color)
        ConstraintLayout couponItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
