/*
 * Groups parks into clusters and shows one marker per cluster on an AMap. setData copies the park
 * list, stores the label filter and posts updateClusters to the main looper. updateClusters
 * converts the cluster size in pixels into meters at the current zoom and latitude, puts each
 * matching park into the first existing cluster within that distance, then replaces every old
 * marker with new ones. The marker-to-cluster map filled during the redraw lets onMarkerClick find
 * the tapped cluster and hand its parks to the click listener.
 */
package com.drareNix.tingche.utils.maputils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drareNix.tingche.mode.bean.MapPark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停车场标记聚合：相距不到 clusterSize 像素的停车场合成一个标记。标签 "c"（充电桩）、"d"（电车）、
 * "8"（共享）只保留有该项的停车场。聚合在主线程的下一轮进行，所以紧随 setData 设置的监听也会生效。
 */
public class ClusterManager implements AMap.OnMarkerClickListener {
    /**
     * Posting to the main looper keeps map work on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMap aMap;
    private final int clusterSize;
    private final Context context;
    private ClusterClickListener clickListener;
    private ClusterDataListener dataListener;
    private List<MapPark> parks = new ArrayList<>();
    /**
     * Null means no filtering, so every park is considered.
     */
    private List<String> labels;
    /**
     * Holds only the markers from the latest redraw; updateClusters empties and refills it.
     */
    private final Map<Marker, ClusterItem> markers = new HashMap<>();

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            updateClusters();
        }
    };

    public ClusterManager(AMap aMap, int clusterSize, Context context) {
        this.aMap = aMap;
        this.clusterSize = clusterSize;
        this.context = context;
        // Makes this manager receive taps on the map's markers.
        aMap.setOnMarkerClickListener(this);
    }

    public ClusterManager(AMap aMap, int clusterSize, Context context, ClusterClickListener listener) {
        this(aMap, clusterSize, context);
        this.clickListener = listener;
    }

    public void setData(AMap aMap, List<MapPark> parks, List<String> labels) {
        this.aMap = aMap;
        // Copied so changes to the caller's list do not affect clustering until setData is called
        // again.
        this.parks = new ArrayList<>(parks);
        this.labels = labels;
        aMap.setOnMarkerClickListener(this);
        // Removing a run not yet started means several setData calls before the looper gets to it
        // cause only one regroup.
        handler.removeCallbacks(update);
        handler.post(update);
    }

    public void setClusterClickListener(ClusterClickListener listener) {
        this.clickListener = listener;
    }

    public void setClusterDataListener(ClusterDataListener listener) {
        this.dataListener = listener;
    }

    /**
     * 按当前缩放级别重新聚合并重画标记
     */
    public void updateClusters() {
        CameraPosition camera = aMap.getCameraPosition();
        // 256像素瓦片的墨卡托投影下每像素的米数
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom);
        double clusterDistance = metersPerPixel * clusterSize;
        List<ClusterItem> clusters = new ArrayList<>();
        for (MapPark park : parks) {
            if (!matchesLabels(park)) {
                continue;
            }
            LatLng position;
            try {
                // Parks with null or non-numeric coordinates throw while parsing and are skipped
                // instead of stopping the redraw.
                position = LatLngUtils.toLatLng(park.getLat(), park.getLng());
            } catch (RuntimeException e) {
                continue;
            }
            ClusterItem target = null;
            // Greedy first match against each cluster's anchor, its first park, so the grouping
            // depends on the order of the park list.
            for (ClusterItem cluster : clusters) {
                if (AMapUtils.calculateLineDistance(cluster.getPosition(), position) < clusterDistance) {
                    target = cluster;
                    break;
                }
            }
            if (target == null) {
                target = new ClusterItem(position);
                clusters.add(target);
            }
            target.add(park);
        }
        // Old markers are destroyed before drawing so none stays on the map or in the lookup after
        // a redraw.
        for (Marker marker : markers.keySet()) {
            marker.destroy();
        }
        markers.clear();
        for (ClusterItem cluster : clusters) {
            BitmapDescriptor icon = dataListener != null ? dataListener.getClusterBitmap(cluster)
                    : BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(context, cluster.getItems().get(0)));
            // Anchor 0.5, 0.5 centres the icon on the cluster position.
            Marker marker = aMap.addMarker(new MarkerOptions().position(cluster.getPosition()).anchor(0.5f, 0.5f).icon(icon));
            markers.put(marker, cluster);
        }
        if (dataListener != null) {
            dataListener.onClustersUpdated(clusters);
        }
    }

    private boolean matchesLabels(MapPark park) {
        if (labels == null) {
            return true;
        }
        // Every selected label must hold, so labels "c" and "d" together keep only parks with both
        // cdz and dc equal to "1"; other label values are ignored.
        return (!labels.contains("c") || "1".equals(park.getCdz()))
                && (!labels.contains("d") || "1".equals(park.getDc()))
                && (!labels.contains("8") || "1".equals(park.getGx()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ClusterItem cluster = markers.get(marker);
        if (cluster == null) {
            // Returning false leaves taps on markers not added here to the map's default handling.
            return false;
        }
        if (clickListener != null) {
            clickListener.onClick(marker, cluster.getItems());
        }
        // The tap counts as handled even when no click listener is set.
        return true;
    }
}
