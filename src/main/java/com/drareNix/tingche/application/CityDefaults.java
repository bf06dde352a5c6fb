/*
 * Mutable fallback city, district and coordinate, used by AppInfo when no location fix exists.
 */
package com.drareNix.tingche.application;

import com.amap.api.maps.model.LatLng;

public class CityDefaults {
    public static String cityName = "拉萨市";

    public static String districtName = "城关区";


    public static LatLng defaultLatLng = new LatLng(29.653482, 91.171961);
}
