/*
 * Shows a list of parks, one footprint_item row per MapPark. Each row holds the name, the address,
 * the usable and total space counts, the straight-line distance from the stored device position,
 * and a price line whose format depends on the price type. onCreateViewHolder and onBindViewHolder
 * only delegate to the public createItemHolder and bindItemHolder.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.TextSpanUtils;
import com.drareNix.tingche.utils.maputils.DistanceFormatter;
import com.qhzhtc.tingche.R;

import java.util.Locale;

/**
 * Extends the raw BaseListAdapter, so items hold plain objects and bindItemHolder casts each one
 * to MapPark; any other element throws ClassCastException.
 */
public class ParkingListAdapter extends BaseListAdapter {
    public ParkingListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
      return createItemHolder(parent, itemViewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder reaching here came from createItemHolder, so the cast to ViewHolder holds.
        bindItemHolder((ViewHolder) holder, position);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int itemViewType) {
        View view = inflater.inflate(R.layout.footprint_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    public void bindItemHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MapPark park = (MapPark) items.get(position);
        holder.title.setText(park.getCname());
        // The literal text null is treated like a missing address, as are null and the empty
        // string; any other value gets the address prefix.
        if (park.getXxdz() == null || park.getXxdz().equals("") || park.getXxdz().equals("null")) {
            holder.address.setText(context.getResources().getString(R.string.no_address_text));
        } else {
            holder.address.setText("地址："+park.getXxdz());
        }
        holder.numberAll.setText(park.getTotalNumber());
        holder.number.setText(park.getUsable()+"");

       // Latitude and longitude are parsed from strings, so a null or non-numeric value throws
       // here; the float distance in metres is truncated to an int.
       int distance =  (int) AMapUtils.calculateLineDistance(AppInfo.getInstance().getLatLng(), new LatLng(Double.parseDouble(park.getLat()), Double.parseDouble(park.getLng())));
       holder.distance.setText( DistanceFormatter.format(distance));
        // Type 1 formats with price_for_hours and type 2 with price_for_next; every other type
        // shows the raw description, with null turned into empty text. default is listed first but
        // still only matches the other values.
        switch (park.getPriceType()) {
            default:
                String desc = StringUtils.nullToEmpty(park.getPriceDescription());
                holder.price.setText(desc);
                break;
            case 1:
                String hourPriceTEXT = String.format(Locale.getDefault(), context.getString(R.string.price_for_hours), park.getPriceDescription());
                holder.price.setText(hourPriceTEXT);
                // The position passed is two characters before the end of the formatted text: for
                // a 12-character result it is 10.
                TextSpanUtils.setLeadingSizeSpan(context,holder.price, hourPriceTEXT.length()-2, 1);
                break;
            case 2:
                String continuePriceTEXT = String.format(Locale.getDefault(), context.getString(R.string.price_for_next), park.getPriceDescription());
                holder.price.setText(continuePriceTEXT);
                TextSpanUtils.setLeadingSizeSpan(context,holder.price, continuePriceTEXT.length()-2, 1);
                break;
        }
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(android.support.v4.R.id.title)
        TextView title;
        @BindView(android.support.v4.R.id.time)
        TextView time;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.numberAll)
        TextView numberAll;
        @BindView(R.id.parkingLayout)
        LinearLayout parkingLayout;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.distances)
        TextView distance;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
