/*
 * One map cluster: a fixed position plus the parks ClusterManager grouped there, in the order they
 * were added.
 */
package com.drareNix.tingche.utils.maputils;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.MapPark;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个聚合点：当前缩放级别下彼此靠近的停车场，位置为第一个停车场的位置。
 */
public class ClusterItem {
    private final LatLng position;
    /**
     * getItems returns this list itself, so callers see its live contents.
     */
    private final List<MapPark> items = new ArrayList<>();

    /**
     * Package-private, like add, so only code in this package builds clusters.
     */
    ClusterItem(LatLng position) {
        this.position = position;
    }

    LatLng getPosition() {
        return position;
    }

    void add(MapPark park) {
        items.add(park);
    }

    public List<MapPark> getItems() {
        return items;
    }
}
