/*
 * Coordinate helpers: parse latitude and longitude strings from the server, turn a zoom level into
 * a search radius, and build the options for a single location fix.
 */
package com.drareNix.tingche.utils.maputils;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;

/**
 * 坐标工具
 */
public class LatLngUtils {

    /**
     * 服务端以字符串给出的经纬度
     */
    public static LatLng toLatLng(String lat, String lng) {
        // Throws NumberFormatException for non-numeric text and NullPointerException for null;
        // ClusterManager catches these to skip a park.
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /**
     * 缩放级别对应的查询半径（米）：16级约2000米，每小一级半径加倍。
     */
    public static int zoomToDistance(int zoom) {
        // For example zoom 14 gives 2000 × 4 = 8000 m and zoom 18 gives 2000 / 4 = 500 m.
        return (int) (2000 * Math.pow(2, 16 - zoom));
    }

    /**
     * 默认定位参数：高精度、需要地址、单次定位
     */
    public static AMapLocationClientOption getDefaultLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(true);
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        return option;
    }
}
