/*
 * Ordered collection of MenuItem entries, plus a selected index and the Context the model was
 * built with.
 */
package com.drareNix.tingche.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ItemListModel {
    private Context context;
    private List<MenuItem> items;
    private int selectedIndex;

    public ItemListModel(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    /**
     * Returns the live list, so a caller's changes alter this model; selectedIndex starts at 0
     * until set.
     */
    public List<MenuItem> getItems() {
        return items;
    }
}
