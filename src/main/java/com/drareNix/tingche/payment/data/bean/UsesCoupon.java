/*
 * Describes one coupon with a discount string, getTime and overTime strings, an int id, an int
 * require value and a selection flag. @Keep stops code shrinking from removing or renaming it.
 */
package com.drareNix.tingche.payment.data.bean;

import androidx.annotation.Keep;

@Keep
public class UsesCoupon {

    private String discount;
    private String getTime;
    private int id;
    private String overTime;
    private int require;
    /**
     * Starts false and is set only through setSelect, whose parameter name differs from the field
     * so no this is needed.
     */
    private boolean isSelect;

    public String getDiscount() {
        return discount;
    }

    public String getGetTime() {
        return getTime;
    }

    public int getId() {
        return id;
    }

    public String getOverTime() {
        return overTime;
    }

    public int getRequire() {
        return require;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setRequire(int require) {
        this.require = require;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
