/*
 * Lets the caller supply each cluster's icon and hear about the new cluster list after every
 * regrouping.
 */
package com.drareNix.tingche.utils.maputils;

import com.amap.api.maps.model.BitmapDescriptor;

import java.util.List;

/**
 * 聚合点的图标，以及每次重新聚合后的聚合点
 */
public interface ClusterDataListener {
    BitmapDescriptor getClusterBitmap(ClusterItem clusterItem);

    /**
     * Optional; ClusterManager calls it after all markers are redrawn.
     */
    default void onClustersUpdated(List<ClusterItem> clusters) {
    }
}
