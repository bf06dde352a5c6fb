// Stand-in for the AMap search SDK's DriveStep (its server can't be had here): one step of a computed drive path.
package com.amap.api.services.route;

public class DriveStep {
    private final float distance;

    DriveStep(float distance) {
        this.distance = distance;
    }

    /** Length of the step in metres. */
    public float getDistance() {
        return distance;
    }
}
