/*
 * Holds lat, lng and flag as strings with getters only; MapParkingList carries a list of these.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class MapParkDetain {
    private String lat;
    private String lng;
    private String flag;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getFlag() {
        return flag;
    }
}
