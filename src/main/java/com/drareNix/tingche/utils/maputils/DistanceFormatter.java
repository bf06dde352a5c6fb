/*
 * Formats a distance in meters for display, switching to kilometers at 1000 m.
 */
package com.drareNix.tingche.utils.maputils;

import java.util.Locale;

/**
 * 距离显示：不足1000米显示米，否则显示公里（一位小数），如 511m、1.8km。
 */
public class DistanceFormatter {

    public static String format(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        // Locale.getDefault() can print a comma as decimal separator, e.g. "1,8km".
        return String.format(Locale.getDefault(), "%.1fkm", meters / 1000f);
    }
}
