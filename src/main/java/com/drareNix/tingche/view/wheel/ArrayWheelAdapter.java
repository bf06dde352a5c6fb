/*
 * Wraps an array for a wheel; a null array counts as zero items, and a null entry shows as empty
 * text.
 */
package com.drareNix.tingche.view.wheel;

import android.content.Context;

/** The items of a WheelView. */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public String getItemText(int index) {
        return items[index] == null ? "" : items[index].toString();
    }
}
