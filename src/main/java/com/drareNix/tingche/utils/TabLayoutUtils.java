/*
 * Spreads a TabLayout's tabs evenly by setting equal margins and equal weights on each tab view.
 * The margin is derived from the screen density and the tab count. The work is posted to the
 * view's queue and reaches the internal tab strip through reflection.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    public static void setEqualTabWidth(Context context, TabLayout tabLayout, int tabCount) {
        // 200 px converted to dp and divided by the tab count. At density 2 with 4 tabs that is
        // 100 / 4 = 25 dp on each side. A tabCount of 0 throws ArithmeticException.
        int gap = DeviceUtils.pxToDp(context, 200) / tabCount;
        applyTabMargins(tabLayout, gap, gap);
    }

    // 屏幕适配
    private static void applyTabMargins(TabLayout tabLayout, int leftDP, int rightDP) {
        // Posting delays the change until the TabLayout has been attached and has built its tab
        // views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // getDeclaredField only looks in the runtime class. For a TabLayout subclass
                    // it throws NoSuchFieldException, which is caught and only printed. The
                    // support library 28 keeps the tab strip in slidingTabIndicator.
                    Field mTabStrip = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    mTabStrip.setAccessible(true);
                    LinearLayout mTabStripLinearLayout = null;
                    try {
                        mTabStripLinearLayout = (LinearLayout) mTabStrip.get(tabLayout);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Converts the dp margins with the system display metrics rather than the
                    // caller's Context.
                    int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDP, Resources.getSystem().getDisplayMetrics());
                    int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDP, Resources.getSystem().getDisplayMetrics());
                    for (int i = 0; i < mTabStripLinearLayout.getChildCount(); i++) {
                        View childView = mTabStripLinearLayout.getChildAt(i);
                        // Padding is cleared so that only the margins set below separate the tabs.
                        childView.setPadding(0, 0, 0, 0);
                        // Width 0 with weight 1 makes every tab take an equal share of the strip's
                        // width.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        params.leftMargin = left;
                        params.rightMargin = right;
                        childView.setLayoutParams(params);
                        childView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
