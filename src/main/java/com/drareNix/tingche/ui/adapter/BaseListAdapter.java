/*
 * Common base for the RecyclerView adapters here. It keeps its own list of items, gets a
 * LayoutInflater once from the context for subclasses to use, and on each bind sets a whole-row
 * click that passes the item and its position to an optional listener. Subclasses create the
 * holders and call super.onBindViewHolder to keep that click.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends
  RecyclerView.Adapter<VH> {
  protected List<T> items = new ArrayList<T>();
  protected Context context;
  protected final LayoutInflater inflater;
  private OnItemClickListener itemClickListener;

  public BaseListAdapter(Context context){
    this.context = context;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public void setItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }

  /**
   * Copies the given elements into the adapter's own list, so later changes to the caller's list
   * are not seen here; a null argument throws from addAll.
   */
  public void setItems(List<T> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items != null && items.size() > 0 ? items.size() : 0;
  }

  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void onBindViewHolder(VH holder, final int position) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(items.get(position), position);
        }
      }
    });
  }

  public static interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
  }
}
