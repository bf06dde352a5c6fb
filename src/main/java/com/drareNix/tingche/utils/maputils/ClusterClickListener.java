/*
 * Callback from ClusterManager when one of its cluster markers is tapped, receiving that marker
 * and the parks grouped under it.
 */
package com.drareNix.tingche.utils.maputils;

import com.amap.api.maps.model.Marker;
import com.drareNix.tingche.mode.bean.MapPark;

import java.util.List;

/**
 * 聚合点点击：点击的标记和它聚合的停车场
 */
public interface ClusterClickListener {
    void onClick(Marker marker, List<MapPark> items);
}
