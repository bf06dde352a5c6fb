// Stand-in for the AMap maps SDK's MyLocationStyle (a renderer; not available here): keeps the style values; AMap reads the location type.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    /** Continuous fixes; each fix moves the map centre to it. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    /** Continuous fixes; the map centre stays where it is. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private int strokeColor;
    private float strokeWidth;
    private int radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
