/*
 * Shows parks from a map search as RecyclerView rows, plus a footer row. replaceItems copies the
 * new parks into a private list and hands that list to setItems. getItemViewType reads each park's
 * own type, and onCreateViewHolder turns type 2 into a footer and every other type into a park
 * row. onBindViewHolder fills park rows with name, address, free and total spaces, straight-line
 * distance from the location held in AppInfo, and a price text chosen by price type; footer rows
 * get no per-position data.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 首页输入搜索框界面
 */
public class InputMainSearchAdapter extends BaseListAdapter<MapPark, RecyclerView.ViewHolder> {

	/**
	 * Backing list handed to setItems; replaceItems clears and refills this same list rather than
	 * creating a new one.
	 */
	private List<MapPark> items2 = new ArrayList<>();

	public InputMainSearchAdapter(Context context) {
		super(context);
	}

	/**
	 * Replaces the parks that are shown. Null or empty input empties the list.
	 */
	public void replaceItems(List<MapPark> items) {
		items2.clear();
		// Example: passing null or an empty list leaves items2 empty, so setItems receives an
		// empty list.
		if(items != null && items.size() >0){
			items2.addAll(items);
		}
		setItems(items2);
	}

	@Override
	public int getItemViewType(int position) {
		// The park's own type picks the row layout: 2 gives the footer, anything else the park
		// row.
		return items.get(position).getType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		MapPark bean = items.get(position);
		if (holder instanceof ViewHolder) {
			ViewHolder viewHolder = (ViewHolder) holder;
			viewHolder.title.setText(bean.getCname());
			// A null address, an empty string and the literal text "null" all fall back to the
			// no-address string.
			if(bean.getXxdz() == null || bean.getXxdz().equals("") || bean.getXxdz().equals("null")){
				viewHolder.address.setText(context.getResources().getString(R.string.no_address_text));
			}else {
				viewHolder.address.setText("地址：" + bean.getXxdz());
			}
			viewHolder.numberAll.setText(bean.getTotalNumber());
			// The empty-string prefix makes the argument a String, so setText shows the value
			// itself; an int argument would select the resource-id overload of setText instead.
			viewHolder.number.setText("" +bean.getUsable());
			LatLng sourceLatlng = AppInfo.getInstance().getLatLng();
			// Latitude and longitude arrive as strings and must parse as numbers, because
			// Double.parseDouble throws on null or non-numeric text.
			LatLng targetLatlng = new LatLng(Double.parseDouble(bean.getLat())
					,Double.parseDouble(bean.getLng()));
			// calculateLineDistance returns metres as a float, and the cast truncates, so 1234.9 m
			// becomes 1234 before DistanceFormatter builds the label.
			int distance = (int)AMapUtils.calculateLineDistance(sourceLatlng,targetLatlng);
			viewHolder.distance.setText(DistanceFormatter.format(distance));
			String priceStr;
			// Price types 1 and 2 fill an hourly or a next-period template with the price
			// description; any other type shows the description passed through
			// StringUtils.formatPrice.
			switch (bean.getPriceType()){
				case 1:
					priceStr = String.format(Locale.getDefault(),
							context.getString(R.string.price_for_hours), bean.getPriceDescription());
					viewHolder.price.setText(priceStr);
					// The span helper receives the formatted length minus two; for a 10-character
					// price text that is 8.
					TextSpanUtils.setLeadingSizeSpan(context, viewHolder.price, priceStr.length() - 2, 1);
					break;
				case 2:
					priceStr = String.format(Locale.getDefault(),
							context.getString(R.string.price_for_next), bean.getPriceDescription());
					viewHolder.price.setText(priceStr);
					TextSpanUtils.setLeadingSizeSpan(context, viewHolder.price, priceStr.length() - 2, 1);
					break;
				default:
					priceStr = StringUtils.formatPrice(bean.getPriceDescription());
					viewHolder.price.setText(priceStr);
					break;
			}
		} else if (holder instanceof FooterViewHolder) {

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;

		// view type 2 is the footer row
		if (viewType == 2) {
			View view = inflater.inflate(R.layout.footer_select_search_item, parent, false);
			holder = new FooterViewHolder(view);
		} else {
			View view = inflater.inflate(R.layout.footprint_item, parent, false);
			holder = new ViewHolder(view);
		}

		return holder;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_head)
		ImageView ivHead;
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
		@BindView(R.id.address)
		TextView address;
		@BindView(R.id.distances)
		TextView distance;
		@BindView(R.id.price)
		TextView price;
		@BindView(R.id.view_line)
		View view_line;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	class FooterViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Found with findViewById rather than an annotation, and made visible as soon as the
		 * footer holder is created.
		 */
		TextView clearHistory;

		public FooterViewHolder(View itemView) {
			super(itemView);
			clearHistory = (TextView) itemView.findViewById(R.id.clear_history);
			clearHistory.setVisibility(View.VISIBLE);
		}
	}

}
