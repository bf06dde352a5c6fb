// Stand-in for the AMap maps SDK's Polyline (a renderer; not available here): a line kept in its map's list, drawn nowhere.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> owner;

    /** Made by AMap.addPolyline, which passes its own line list; remove() takes the line off it. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public float getWidth() {
        return options.width;
    }

    public void setWidth(float width) {
        options.width = width;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
