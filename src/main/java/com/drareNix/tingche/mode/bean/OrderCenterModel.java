/*
 * Holds cname, platenumber, price, sc and time, all as strings with getters only; having no
 * setters or constructor, it gets its values only by reflection, and an absent field stays null.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class OrderCenterModel {
    private String cname;
    private String platenumber;
    private String price;
    private String sc;
    private String time;

    public String getCname() {
        return cname;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public String getPrice() {
        return price;
    }

    public String getSc() {
        return sc;
    }

    public String getTime() {
        return time;
    }
}
