/*
 * Lists AMap POI search results in a RecyclerView using one row layout. onCreateViewHolder and
 * onBindViewHolder pass straight to inflateViewHolder and bindItem. bindItem takes the PoiItem at
 * the bound position from the inherited items list, hides the delete icon, and writes the item's
 * title and snippet into the two text views.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.qhzhtc.tingche.R;

/**
 * 首页输入搜索框界面
 */
public class InputMainPoiSearchAdapter extends BaseListAdapter {

	public InputMainPoiSearchAdapter(Context context) {
		super(context);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int type) {
		View view = inflater.inflate(R.layout.input_select_search_item, parent, false);
		return new ViewHolder(view);
	}

	public void bindItem(ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		// Uses the position argument, which matches the item being bound.
		PoiItem item = (PoiItem)items.get(position);
		// The icon is hidden before the null check, so even a null entry shows no delete icon.
		holder.delete.setVisibility(View.GONE);
		// A null entry skips the text update; only the icon visibility is set.
		if(null != item){
			holder.address.setText(item.getTitle());
			holder.addressName.setText(item.getSnippet());
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder always returns this ViewHolder type.
		bindItem((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.addressName)
		TextView addressName;
		@BindView(R.id.address)
		TextView address;
		@BindView(R.id.delete)
		ImageView delete;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
