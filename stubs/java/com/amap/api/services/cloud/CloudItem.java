// Stand-in for the AMap search SDK's CloudItem (its cloud server can't be had here): a plain value; no search ever delivers one.
package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

public class CloudItem {
    private String id;
    private String title;
    private String snippet;
    private int distance;
    private LatLonPoint latLonPoint;
    private HashMap<String, String> customfield = new HashMap<>();

    CloudItem() {
    }

    public String getID() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getDistance() {
        return distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public HashMap<String, String> getCustomfield() {
        return customfield;
    }
}
