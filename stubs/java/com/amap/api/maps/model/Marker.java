// Stand-in for the AMap maps SDK's Marker (a renderer; not available here): a marker kept in its map's list, drawn nowhere.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private LatLng position;

    /** Made by AMap.addMarker, which passes its own marker list; destroy() takes the marker off it. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        destroy();
    }

    public void destroy() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
