/*
 * Holds one MapParkingList behind a getter; this class itself never assigns the field.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.MapParkingList;

public class MapParkingListResult {

    private MapParkingList mapParkingList;

    public MapParkingList getMapParkingList() {
        return mapParkingList;
    }
}
