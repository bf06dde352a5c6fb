/*
 * Row data for a list whose rows are picked by a type code (person section, vehicle section or
 * commit row), plus string fields for a user name, two URLs, a plate number and an email.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class UserPerfectLayoutBean {
    public static final int TYPE_PERSON_DETAIL_MSG = 1;
    public static final int TYPE_VEHICLE_DETAIL_MSG = 2;
    public static final int TYPE_COMMIT_MSG = 3;

    private int type;
    private String username;
    private String baceUrl;
    private String drivingUrl;
    private String plateNumber;
    private String email;

    /**
     * The type is fixed here and has no setter; every string field stays null until its setter
     * runs.
     */
    public UserPerfectLayoutBean(int type) {
        this.type = type;
    }

    public String getBaceUrl() {
        return baceUrl;
    }

    public String getDrivingUrl() {
        return drivingUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setBaceUrl(String baceUrl) {
        this.baceUrl = baceUrl;
    }

    public void setDrivingUrl(String drivingUrl) {
        this.drivingUrl = drivingUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
