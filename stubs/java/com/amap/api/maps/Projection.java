// Stand-in for the AMap maps SDK's Projection (a renderer; not available here): converts screen points with a Web Mercator projection of the current camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return map.screenToLatLng(point.x, point.y);
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] p = map.latLngToScreen(latLng);
        return new Point((int) Math.round(p[0]), (int) Math.round(p[1]));
    }
}
