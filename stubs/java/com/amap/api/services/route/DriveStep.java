// Stand-in for the AMap search SDK's DriveStep (its server can't be had here): one step of a computed drive path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final float distance;
    private final List<LatLonPoint> polyline;

    DriveStep(float distance, List<LatLonPoint> polyline) {
        this.distance = distance;
        this.polyline = polyline;
    }

    /** Length of the step in metres. */
    public float getDistance() {
        return distance;
    }

    /** The points the step's road passes through, in order. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
