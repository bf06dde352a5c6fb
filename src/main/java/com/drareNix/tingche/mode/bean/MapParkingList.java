/*
 * Wraps a list of MapParkDetain; getList returns the held list itself, which may be null.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;
import java.util.List;

@Keep
public class MapParkingList {
    private List<MapParkDetain> list;

    public List<MapParkDetain> getList() {
        return list;
    }
}
