/*
 * Carries one parking record as nine string fields with getters only and no setters or
 * constructor, so its values can only be filled by reflection-based field access. It is
 * Serializable, so it can travel in an Intent or Bundle extra, and any field added must itself be
 * serializable.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

@Keep
public class MyParking implements Serializable {
    private String id;
    private String ckid;
    private String shareid;
    private String parkingNumber;
    private String state;
    private String tczt;
    private String villagename;
    private String street;
    private String time;

    public String getId() {
        return id;
    }

    public String getCkid() {
        return ckid;
    }

    public String getShareid() {
        return shareid;
    }

    public String getParkingNumber() {
        return parkingNumber;
    }

    public String getState() {
        return state;
    }

    public String getTczt() {
        return tczt;
    }

    public String getVillagename() {
        return villagename;
    }

    public String getStreet() {
        return street;
    }

    public String getTime() {
        return time;
    }
}
