/*
 * Builds the plain TextView that is drawn into a park's map marker: the park's usable-space text
 * in white 12sp on the theme color.
 */
package com.drareNix.tingche.utils.maputils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.MapPark;
import com.qhzhtc.tingche.R;

/**
 * 地图上停车场标记的视图：显示空余车位数
 */
public class MarkerViewFactory {

    public static View createView(Context context, MapPark park) {
        TextView view = new TextView(context);
        view.setText(context.getString(R.string.map_marker_usable, park.getUsable()));
        view.setTextColor(ContextCompat.getColor(context, R.color.white));
        view.setTextSize(12);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.color.app_themeColor);
        // Converts 4dp to pixels; on a density-3 screen this is 12 px, giving 24 px of horizontal
        // and 12 px of vertical padding.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        return view;
    }
}
