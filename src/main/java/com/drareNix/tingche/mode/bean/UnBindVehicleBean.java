/*
 * Mutable holder of three String values and an int id with plain getters and setters, and no
 * Parcel support.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class UnBindVehicleBean {

    private String hyid;
    private String phonenum;
    private String plate_number;
    /**
     * id is a primitive, so an instance whose id was never set reads 0.
     */
    private int id;

    public String getHyid() {
        return hyid;
    }
    public int getId() {
        return id;
    }
    public String getPhonenum() {
        return phonenum;
    }
    public String getPlate_number() {
        return plate_number;
    }
    public void setHyid(String hyid) {
        this.hyid = hyid;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }
    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }
}
