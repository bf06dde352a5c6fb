/*
 * Gives DiffUtil the sizes of two lists, counting a null list as empty, and says that no old item
 * matches any new one, so a diff run with it reports every old row as removed and every new row as
 * inserted.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class ListDiffCallback<T> extends DiffUtil.Callback {
  private List<T> oldList;
  private List<T> newList;

  public ListDiffCallback(List<T> oldList, List<T> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override
  public int getOldListSize() {
    return this.oldList != null ? this.oldList.size() : 0;
  }

  @Override
  public int getNewListSize() {
    return this.newList != null ? this.newList.size() : 0;
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    return false;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return true;
  }
}
