/*
 * Shows one vehicle's unpaid parking records as a list with a header, one row per record and a
 * footer with a pay button. The constructor sums each record's unpaid amount into totalNonPayment
 * and hands the records to the base list. getItemCount and getItemViewType place the header at
 * position 0 and the footer after the last record, so record i sits at position i+1.
 * onCreateViewHolder picks the row layout from the authorized flag, onBindViewHolder fills each
 * kind of holder, and a tap on pay passes totalNonPayment to the registered OnPayClickListener.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.ui.WeiboImgWatchActivity;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.utils.CustomTextUrlSpan;
import com.drareNix.tingche.utils.ImageLoader;
import com.drareNix.tingche.utils.NumberUtils;
import com.drareNix.tingche.utils.ParkingResourceMapper;
import com.drareNix.tingche.view.PriceTextView;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

public class ArrearageOverdusLayoutAdapter extends BaseListAdapter<SubscribeBean,RecyclerView.ViewHolder> implements CustomTextUrlSpan.OnUrlClickListener{
    /**
     * Supplies the plate number and vehicle type shown in the header, and is fixed at
     * construction.
     */
    private final VehicleBean vehicle;
    /**
     * The running total is kept as a decimal string. Starting it at "0" means records with no
     * amounts show and pay 0.
     */
    private String totalNonPayment = "0";
    /**
     * Only the constructor sets this flag. It is read when body holders are created and when the
     * footer is bound, so every body row in one adapter uses the same layout.
     */
    private boolean authorized;
    /**
     * The three view-type codes only need to differ from each other. onCreateViewHolder treats any
     * code that is neither header nor body as the footer.
     */
    private int headerViewType = 1;
    private int bodyViewType = 2;
    private int footerViewType = 3;
    /**
     * May stay null, and then a tap on pay does nothing.
     */
    private OnPayClickListener listener;

    // Turns the last characters of the label (before the final one) into a colored link
    private void styleLinkSpan(TextView tv){
        // toString drops any spans from an earlier bind, so binding the same footer again produces
        // one link rather than stacked spans.
        String text = tv.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span reports its clicks to this adapter's onUrlClick.
        builder.setSpan(new CustomTextUrlSpan(AppConfig.privacyFileUrl, this), text.length() - 4, text.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan authColor = new ForegroundColorSpan(ContextCompat.getColor(context, PaymentResources.color.colorprimary));
        builder.setSpan(authColor, text.length() - 4, text.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);
    }
    public interface OnPayClickListener{
        /**
         * Receives the raw summed string, not the zero-stripped text shown in the header.
         */
        void onPayClick(String totalNonPayment);
    }
    /**
     * Sums the records' non-payment amounts with NumberUtils.addDecimal and skips null amounts. For
     * example, "12.50" and "3" give 15.50. With a null or empty list, setItems is not called here.
     */
    public ArrearageOverdusLayoutAdapter(Context context, VehicleBean vehicle, boolean isAuthed) {
        super(context);
        this.vehicle = vehicle;
        this.authorized = isAuthed;
        ArrayList<SubscribeBean> subscribeBeans = vehicle.getSubscribeBeans();
        if (subscribeBeans != null && subscribeBeans.size() > 0) {
            for (SubscribeBean subscribeBean : subscribeBeans) {
                if (subscribeBean.getNonPayment() != null){
                    totalNonPayment = NumberUtils.addDecimal(totalNonPayment,subscribeBean.getNonPayment());
                }
            }
            // Only a non-empty record list reaches the base list. Otherwise setItems is never
            // called here, and getItemCount reports 0 rows, so neither the header nor the footer
            // appears.
            setItems(subscribeBeans);
        }
    }

    public void setListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUrlClick(String url) {
        // The URL carried by the span is ignored, and every tap on the link opens the same route
        // through RouteNavigator.
        RouteNavigator.getInstance().navigate("/app/BindParkActivity");
    }

    @Override
    public int getItemCount() {
        // Example: three records give 5 positions, with the header at 0, records at 1 to 3 and the
        // footer at 4. A null or empty list gives no rows at all, not a lone header and footer.
        if (items != null && items.size() > 0){
            return items.size() + 2;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions below getItemCount arrive here, and that count is nonzero only when items
        // is non-empty, so items is non-null when items.size() is read below.
        if (position == 0){
            return headerViewType;
        } else {
            // With three records the footer sits at 3 + 1 = 4, and every position between the
            // header and the footer is a record.
            if (position == items.size() + 1){
                return footerViewType;
            } else {
                return bodyViewType;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Subtracting one from this position below turns the adapter position into an index into
        // items, skipping the header row.
        int realPosition = position;
        if (holder instanceof HeaderViewHolder ){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (vehicle != null){
                //车牌
                headerViewHolder.plateNumber.setText(vehicle.getPlatenumber());
                // A result of 0 is treated as no icon, and the view is hidden instead of being
                // given resource 0.
                int carType = ParkingResourceMapper.getInstance().getCarTypeIcon(vehicle.getType());
                if (carType == 0){
                    headerViewHolder.carType.setVisibility(View.GONE);
                }else{
                    headerViewHolder.carType.setVisibility(View.VISIBLE);
                    headerViewHolder.carType.setImageResource(carType);
                }
                //总费用
                headerViewHolder.receiptsPrice.setText(NumberUtils.stripZeros(totalNonPayment));
            }
        } else if (holder instanceof BodyViewHolder){
            SubscribeBean item = items.get(realPosition - 1);
            if(item != null){
                BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
                bodyViewHolder.parkingName.setText(item.getCname());
                bodyViewHolder.startTime.setText(item.getBeginTime());
                bodyViewHolder.endTime.setText(item.getEndTime());
                // stripZeros formats the amount for display, and the header total goes through the
                // same call.
                bodyViewHolder.exchangeType.setPrice(NumberUtils.stripZeros(item.getNonPayment()));
                // Only thumbnails are loaded here. The full images opened on tap come from
                // getBeginImg and getEndImg, set up in onCreateViewHolder.
                ImageLoader.loadImageWithSize(context,item.getBeginThumbnail(),0,bodyViewHolder.admissionPhoto);
                ImageLoader.loadImageWithSize(context,item.getEndThumbnail(),0,bodyViewHolder.departurePhoto);
            }
        }else if (holder instanceof BodyViewHolder1){
            // BodyViewHolder1 is the row used when not authorized, and it shows only the times and
            // the amount.
            SubscribeBean item = items.get(realPosition - 1);
            if(item != null){
                BodyViewHolder1 bodyViewHolder = (BodyViewHolder1) holder;
                bodyViewHolder.startTime.setText(item.getBeginTime());
                bodyViewHolder.endTime.setText(item.getEndTime());
                bodyViewHolder.exchangeType.setPrice(NumberUtils.stripZeros(item.getNonPayment()));
            }
        }
        else{
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The listener is replaced on every bind. It reads listener and totalNonPayment when
            // tapped, so a listener set after binding still receives the click.
            footerViewHolder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPayClick(totalNonPayment);
                    }
                }
            });
            // The label is shown only when not authorized, and both branches set its visibility so
            // a rebound footer never keeps the other state.
            if (!authorized){
                footerViewHolder.authLabel.setVisibility(View.VISIBLE);
                styleLinkSpan(footerViewHolder.authLabel);
            } else {
                footerViewHolder.authLabel.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == headerViewType) {
            View view = inflater.inflate(PaymentResources.layout.item_arrearage_head_layout, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == bodyViewType){
            // The authorized flag chooses between two row layouts with different holder classes,
            // which onBindViewHolder tells apart with instanceof.
            if (!authorized){
                View view = inflater.inflate(PaymentResources.layout.arrearage_list_item_no_auth, parent, false);
                viewHolder = new BodyViewHolder1(view);
            } else {
                View view = inflater.inflate(PaymentResources.layout.arrearage_list_item, parent, false);
                BodyViewHolder bodyViewHolder = new BodyViewHolder(view);
                viewHolder = bodyViewHolder;
                //入口图片大图
                bodyViewHolder.admissionPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than when the holder is created,
                        // because a recycled holder shows different records over its life.
                        // Subtracting one skips the header, and the context must be an Activity
                        // for the cast below.
                        int realPosition1 = bodyViewHolder.getAdapterPosition();
                        SubscribeBean subscribeBean = items.get(realPosition1 - 1);
                        Activity activity = (Activity) context;
                        WeiboImgWatchActivity.start(activity,bodyViewHolder.admissionPhoto,subscribeBean.getBeginImg());
                    }
                });
                //出口图片大图
                bodyViewHolder.departurePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This does the same lookup as for the entry photo but opens the exit
                        // image.
                        int realPosition1 = bodyViewHolder.getAdapterPosition();
                        SubscribeBean subscribeBean = items.get(realPosition1 - 1);
                        Activity activity = (Activity) context;
                        WeiboImgWatchActivity.start(activity,bodyViewHolder.departurePhoto, subscribeBean.getEndImg());
                    }
                });
            }
        } else {
            // Any view type other than header or body gets the footer layout.
            View view = inflater.inflate(PaymentResources.layout.item_arrearage_footer_layout, parent, false);
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * ButterKnife.bind fills these fields through
     * ArrearageOverdusLayoutAdapter$HeaderViewHolder_ViewBinding, which finds the views by
     * PaymentResources id.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.color.list_item_bg_expried)
        TextView receiptsPrice;
        @BindView(R.color.magenta)
        TextView plateNumber;
        @BindView(R.color.main_bg)
        ImageView carType;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The full row used when authorized. It is bound through
     * ArrearageOverdusLayoutAdapter$BodyViewHolder_ViewBinding, and all six of its lookups must
     * succeed.
     */
    class BodyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.color.mtrl_btn_bg_color_disabled)
        TextView parkingName;
        @BindView(R.color.mediumslateblue)
        TextView startTime;
        @BindView(R.color.mtrl_btn_text_color_disabled)
        TextView endTime;
        @BindView(R.color.mtrl_btn_transparent_bg_color)
        PriceTextView exchangeType;
        @BindView(R.color.mediumpurple)
        ImageView admissionPhoto;
        @BindView(R.color.mtrl_scrim_color)
        ImageView departurePhoto;
        BodyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * The reduced row used when not authorized, holding only the times and the amount. It is bound
     * through ArrearageOverdusLayoutAdapter$BodyViewHolder1_ViewBinding.
     */
    class BodyViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.color.mediumslateblue)
        TextView startTime;
        @BindView(R.color.mtrl_btn_text_color_disabled)
        TextView endTime;
        @BindView(R.color.mtrl_btn_transparent_bg_color)
        PriceTextView exchangeType;

        BodyViewHolder1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * These views are found directly with findViewById, so a missing id leaves a field null
     * instead of failing when the holder is created.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView payButton;
        TextView authLabel;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            payButton = itemView.findViewById(PaymentResources.id.pay);
            authLabel = itemView.findViewById(PaymentResources.id.tvAuthLab);
        }
    }



}
