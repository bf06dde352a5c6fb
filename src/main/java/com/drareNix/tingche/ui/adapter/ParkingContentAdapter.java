/*
 * Feeds a parking detail screen shown as a RecyclerView of typed rows. Each item's type picks the
 * layout that onCreateViewHolder inflates, and onBindViewHolder fills that row from shared adapter
 * state. The park record feeds the head, price and price rule rows. The parkLogs list and the
 * showDefaultText flag, both set through setParkLogs, feed the space figure row, and
 * parkingStyleVisible chooses between the two layouts of the price row. Every bind reads these
 * fields as they are at that moment, so a row only shows new state after it is rebound.
 */
package com.drareNix.tingche.ui.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.ui.adapter.section.ParkingItem;
import com.drareNix.tingche.utils.ParkingResourceMapper;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.TextSpanUtils;
import com.drareNix.tingche.utils.maputils.DistanceFormatter;
import com.drareNix.tingche.utils.maputils.LatLngUtils;
import com.drareNix.tingche.view.MyGridView;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParkingContentAdapter extends BaseListAdapter<ParkingItem, RecyclerView.ViewHolder> {
    /**
     * Source of the head, price and price rule rows; while it is null those rows keep whatever
     * text their views already hold.
     */
    private MapPark park;
    /**
     * When false the price row shows showDetail and hides parkingStyle; when true it does the
     * reverse.
     */
    private boolean parkingStyleVisible = false;
    private boolean showDefaultText = false;
    /**
     * Owned list that the space figure grid reads; setParkLogs clears and refills it in place
     * instead of replacing it.
     */
    private List<ParkLogBean> parkLogs = new ArrayList<>();

    public ParkingContentAdapter(Activity context) {
        super(context);
    }

    /**
     * 设置车位分享版面
     *
     * @param parkLogs        车位分析
     * @param showDefaultText 是否显示无车位分享的文字版面
     */
    public void setParkLogs(List<ParkLogBean> parkLogs, boolean showDefaultText) {
        // Copying the elements into the owned list means later changes to the caller's list do not
        // reach the adapter. Null or empty input leaves the list empty, which makes the row show
        // relativeLayout instead of the grid.
        this.showDefaultText = showDefaultText;
        this.parkLogs.clear();
        if (parkLogs != null && parkLogs.size() > 0) {
            this.parkLogs.addAll(parkLogs);
        }
        // Only adapter position 2 is refreshed, so the space figure row must sit at that position
        // in items for new logs or a new flag to appear.
        notifyItemChanged(2);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each ParkingItem, so items must only carry the types that
        // onCreateViewHolder handles.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first for every row; after that, the holder's runtime class decides
        // how the row is filled.
        super.onBindViewHolder(holder, position);
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            if (park != null) {
                viewHolder.parkingName.setText(StringUtils.nullToEmpty(park.getCname()));
                viewHolder.address.setText(StringUtils.defaultIfEmpty(park.getXxdz(), context.getResources().getString(R.string.no_address_text)));
                // Straight-line distance between the stored device position and the park; the
                // float result is truncated, so 1234.9 becomes 1234 before formatting.
                int distance = (int) AMapUtils.calculateLineDistance(AppInfo.getInstance().getLatLng(), LatLngUtils.toLatLng(park.getLat(), park.getLng()));
                viewHolder.distance.setText(String.format(Locale.getDefault(), context.getResources().getString(R.string.parking_distance), DistanceFormatter.format(distance)));
                // 0: no type shown, 1: show the raw type text, otherwise a string resource id
                int ctype = ParkingResourceMapper.getInstance().getParkingTypeName(park.getCtype());
                if (ctype != 0) {
                    if (ctype == 1) {
                        viewHolder.parkingType.setText(park.getCtype());
                    } else {
                        viewHolder.parkingType.setText(context.getResources().getString(ctype));
                    }
                }
            }
        } else if (holder instanceof PlateMsgHolder) {
            PlateMsgHolder viewHolder = (PlateMsgHolder) holder;
            // Exactly one of the two price layouts is visible at a time.
            viewHolder.showDetail.setVisibility(parkingStyleVisible ? View.GONE : View.VISIBLE);
            viewHolder.parkingStyle.setVisibility(parkingStyleVisible ? View.VISIBLE : View.GONE);
            if (park != null) {
                // Each missing value is replaced by a dash before formatting, and the same four
                // values fill both layouts, so switching parkingStyleVisible needs no new data.
                viewHolder.parkTotal.setText(String.format(Locale.getDefault(), context.getString(R.string.unit_entries), StringUtils.defaultIfEmpty(park.getTotalNumber(), "-")));
                viewHolder.startPrice.setText(String.format(Locale.getDefault(), context.getString(R.string.yuan_4), StringUtils.defaultIfEmpty(park.getFist_price(), "-")));
                viewHolder.highestPrice.setText(String.format(Locale.getDefault(), context.getString(R.string.yuan_4), StringUtils.defaultIfEmpty(park.getMax_price(), "-")));
                viewHolder.freeCharge.setText(String.format(Locale.getDefault(), context.getString(R.string.unit_minute), StringUtils.defaultIfEmpty(park.getFree_time(), "-")));

                viewHolder.parkTotal1.setText(String.format(Locale.getDefault(), context.getString(R.string.unit_entries), StringUtils.defaultIfEmpty(park.getTotalNumber(), "-")));
                viewHolder.startPrice1.setText(String.format(Locale.getDefault(), context.getString(R.string.yuan_4), StringUtils.defaultIfEmpty(park.getFist_price(), "-")));
                viewHolder.highestPrice1.setText(String.format(Locale.getDefault(), context.getString(R.string.yuan_4), StringUtils.defaultIfEmpty(park.getMax_price(), "-")));
                viewHolder.freeCharge1.setText(String.format(Locale.getDefault(), context.getString(R.string.unit_minute), StringUtils.defaultIfEmpty(park.getFree_time(), "-")));
                // The calls for the two layouts differ only in the value 18 versus 15; the value
                // right after the view is 2 for the free time fields, which use the minute format,
                // and 1 for the rest.
                TextSpanUtils.setSuffixSizeIfNotEmpty(context, viewHolder.parkTotal1, 1, 18, 12);
                TextSpanUtils.setSuffixSizeIfNotEmpty(context, viewHolder.startPrice1, 1, 18, 12);
                TextSpanUtils.setSuffixSizeIfNotEmpty(context, viewHolder.highestPrice1, 1, 18, 12);
                TextSpanUtils.setSuffixSizeIfNotEmpty(context, viewHolder.freeCharge1, 2, 18, 12);
                TextSpanUtils.setSuffixSizeIfNotEmpty(context, viewHolder.parkTotal, 1, 15, 12);
                TextSpanUtils.setSuffixSizeIfNotEmpty(context, viewHolder.startPrice, 1, 15, 12);
                TextSpanUtils.setSuffixSizeIfNotEmpty(context, viewHolder.highestPrice, 1, 15, 12);
                TextSpanUtils.setSuffixSizeIfNotEmpty(context, viewHolder.freeCharge, 2, 15, 12);
            }
        } else if (holder instanceof SpaceFigureHolder) {
            SpaceFigureHolder viewHolder = (SpaceFigureHolder) holder;
            // Focusability is cleared on every bind, so the nested grid cannot receive focus
            // inside the list.
            viewHolder.gridView.setFocusable(false);
            viewHolder.gridView.setFocusableInTouchMode(false);
            if (parkLogs.size() > 0) {
                viewHolder.gridView.setVisibility(View.VISIBLE);
                viewHolder.relativeLayout.setVisibility(View.GONE);
                // A new grid adapter is built on each bind and given this adapter's own parkLogs
                // list, which setParkLogs later clears and refills.
                viewHolder.gridView.setAdapter(new ParkingSpaceFigureAdapter(context, parkLogs));
            } else {
                viewHolder.gridView.setVisibility(View.GONE);
                viewHolder.relativeLayout.setVisibility(View.VISIBLE);
            }
            // This flag is checked independently of the logs: with empty logs and the flag false,
            // relativeLayout and progressLayout both show; with the flag true, defaultText takes
            // the place of progressLayout.
            if (showDefaultText) {
                viewHolder.defaultText.setVisibility(View.VISIBLE);
                viewHolder.progressLayout.setVisibility(View.GONE);
            } else {
                viewHolder.defaultText.setVisibility(View.GONE);
                viewHolder.progressLayout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof PriceRuleHolder) {
            // Without a park the rule text is left unchanged; with one, an empty description falls
            // back to the parking_price_rule_is_null string.
            if (park != null) {
                PriceRuleHolder priceRuleHolder = (PriceRuleHolder) holder;
                if (!StringUtils.isEmpty(park.getPriceDesc())) {
                    priceRuleHolder.priceRule.setText(park.getPriceDesc());
                } else {
                    priceRuleHolder.priceRule.setText(context.getResources().getString(R.string.parking_price_rule_is_null));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for type 3 or any other value that has no case below, and that null is what
        // gets returned.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                View headView = inflater.inflate(R.layout.layout_parking_detail_head, parent, false);
                viewHolder = new HeadViewHolder(headView);
                break;
            case 2:
                View plateMsgView = inflater.inflate(R.layout.layout_parking_content_detail, parent, false);
                viewHolder = new PlateMsgHolder(plateMsgView);
                break;
            case 4:
                View spaceFigureView = inflater.inflate(R.layout.layout_parking_space_flgure, parent, false);
                viewHolder = new SpaceFigureHolder(spaceFigureView);
                break;
            case 5:
                View usablePayView = inflater.inflate(R.layout.layout_parking_usable_pay, parent, false);
                viewHolder = new ParkingUsablePayHolder(usablePayView);
                break;
            case 6:
                View priceRuleView = inflater.inflate(R.layout.layout_parking_price_rule, parent, false);
                viewHolder = new PriceRuleHolder(priceRuleView);
                break;
        }
        return viewHolder;
    }

    /**
     * Head row with park name, address, distance and type; ButterKnife.bind fills the annotated
     * fields through the matching binding class, which throws if an ID is missing from the layout.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.parkingType)
        TextView parkingType;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.parkingName)
        TextView parkingName;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds two sets of the same four price and capacity fields, the plain names and those ending
     * in 1, plus the two containers toggled by parkingStyleVisible.
     */
    class PlateMsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.freeCharge)
        TextView freeCharge;
        @BindView(R.id.startPrice)
        TextView startPrice;
        @BindView(R.id.highestPrice)
        TextView highestPrice;
        @BindView(R.id.parkTotal)
        TextView parkTotal;
        @BindView(R.id.freeCharge1)
        TextView freeCharge1;
        @BindView(R.id.startPrice1)
        TextView startPrice1;
        @BindView(R.id.highestPrice1)
        TextView highestPrice1;
        @BindView(R.id.parkTotal1)
        TextView parkTotal1;
        @BindView(R.id.showDetail)
        ConstraintLayout showDetail;
        @BindView(R.id.parking_style)
        ConstraintLayout parkingStyle;

        PlateMsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Usable payment row with no bound fields; onBindViewHolder has no branch for it, so the row
     * shows its layout as inflated.
     */
    class ParkingUsablePayHolder extends RecyclerView.ViewHolder {

        ParkingUsablePayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Space figure row: the grid shows the parking logs, relativeLayout and progressLayout cover
     * the empty case, and defaultText replaces progressLayout when showDefaultText is set.
     */
    class SpaceFigureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressLayout)
        LinearLayout progressLayout;
        @BindView(R.id.gridView)
        MyGridView gridView;
        @BindView(R.id.defaultText)
        TextView defaultText;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;

        SpaceFigureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PriceRuleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parking_price_rule)
        TextView priceRule;

        PriceRuleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
