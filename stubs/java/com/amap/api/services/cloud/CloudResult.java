// Stand-in for the AMap search SDK's CloudResult (its cloud server can't be had here): a result holder; no search ever delivers one.
package com.amap.api.services.cloud;

import java.util.ArrayList;

public class CloudResult {
    private CloudSearch.Query query;
    private ArrayList<CloudItem> clouds = new ArrayList<>();

    CloudResult() {
    }

    public CloudSearch.Query getQuery() {
        return query;
    }

    public ArrayList<CloudItem> getClouds() {
        return clouds;
    }
}
