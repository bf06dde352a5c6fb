/*
 * Result built by MapMarkerRequest.queryMapMarkers: the parsed MapPark list is set here, and the
 * whole object goes to the callback.
 */
package com.drareNix.tingche.model.entity.list;

import com.drareNix.tingche.mode.bean.MapPark;

import java.util.List;

public class MapParkListResult {

    private List<MapPark> mapParkList;

    public List<MapPark> getMapParkList() {
        return mapParkList;
    }

    public void setMapParkList(List<MapPark> mapParkList) {
        this.mapParkList = mapParkList;
    }
}
