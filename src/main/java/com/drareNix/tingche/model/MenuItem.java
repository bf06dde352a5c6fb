/*
 * Display data for one menu entry: position, title, badge counts, normal and selected icons, and
 * the Context passed when the item is created.
 */
package com.drareNix.tingche.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class MenuItem {
    private int position;
    private String title;
    /**
     * Both counts are ints, so they start at 0, and the icons start null until they are assigned.
     */
    private int badgeCount;
    private int maxBadgeCount;
    private Drawable icon;
    private Drawable selectedIcon;
    /**
     * Held for the item's lifetime, so the item keeps that Context reachable.
     */
    private Context context;

    public MenuItem(Context context) {
        this.context = context;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMaxBadgeCount() {
        return maxBadgeCount;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public int getPosition() {
        return position;
    }
}
