/*
 * Draws a driving route on an AMap. The constructor builds one ordered point list: the start, then
 * every polyline point of each step of the drive path, or the through points when there is no
 * path, then the end. addToMap removes what it drew before and draws start and end markers and one
 * polyline from that list according to the width and visibility settings. zoomToSpan moves the
 * camera so the same points fit on screen.
 */
package com.drareNix.tingche.utils.maputils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：起点、终点标记和沿驾车路径各段的路线（没有路径时经过途经点）。
 */
public class RouteOverlay {
    private final Context context;
    private final AMap aMap;
    /**
     * Never empty, since start and end are always added, so index 0 is the start and the last
     * index is the end.
     */
    private final List<LatLng> points = new ArrayList<>();
    private float routeWidth = 18f;
    private boolean lineVisible = true;
    private boolean markerVisible = true;
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Null until addToMap draws a line, and stays null while lineVisible is false.
     */
    private Polyline line;

    public RouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                        List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        points.add(toLatLng(start));
        // A drive path takes precedence; throughPoints are used only when drivePath is null.
        if (drivePath != null) {
            for (DriveStep step : drivePath.getSteps()) {
                for (LatLonPoint p : step.getPolyline()) {
                    points.add(toLatLng(p));
                }
            }
        } else if (throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                points.add(toLatLng(p));
            }
        }
        points.add(toLatLng(end));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    /**
     * Takes effect on the next addToMap call, as do the two visibility setters.
     */
    public void setRouteWidth(int width) {
        routeWidth = width;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    public void setMarkerVisible(boolean visible) {
        markerVisible = visible;
    }

    /**
     * 先去掉上次添加的，再画起终点和路线
     */
    public void addToMap() {
        // Clearing the previous markers and line first lets addToMap be called again after
        // changing settings without duplicating overlays.
        for (Marker m : markers) {
            m.destroy();
        }
        markers.clear();
        if (line != null) {
            line.remove();
            line = null;
        }
        if (markerVisible) {
            markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_start))));
            markers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_end))));
        }
        if (lineVisible) {
            line = aMap.addPolyline(new PolylineOptions().add(points.toArray(new LatLng[0]))
                    .width(routeWidth).color(ContextCompat.getColor(context, R.color.app_themeColor)));
        }
    }

    /**
     * 把整条路线移入屏幕：以起终点中点为中心，缩放到路线跨度约占屏幕宽度的三分之二。
     */
    public void zoomToSpan() {
        // Each bound starts at the opposite extreme so the first point sets all four.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        // The centre is the midpoint of the bounding box of all route points.
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        // Diagonal of the bounding box, floored at 1 m so a route whose points all coincide still
        // yields a finite zoom.
        float span = Math.max(AMapUtils.calculateLineDistance(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng)), 1f);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // 256像素瓦片下 zoom 级每像素米数 = 156543.03392 * cos(纬度) / 2^zoom
        double zoom = Math.log(156543.03392 * Math.cos(Math.toRadians(center.latitude)) * width * 2 / 3 / span) / Math.log(2);
        // Clamped to 3..20 so very long or very short routes still give a usable zoom.
        zoom = Math.max(3, Math.min(20, zoom));
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, (float) zoom, 0, 0)));
    }

    /**
     * 起终点标记不带信息窗，没有要隐藏的气泡
     */
    public void hideBubble() {
    }
}
