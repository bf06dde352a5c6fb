/*
 * Holds money, bewrite, require, hqsj and yxqz. Only money and bewrite have setters; the others
 * are only read.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class CouponBean {
    private String money;
    private String bewrite;
    /**
     * An int, so it reads 0 when never set.
     */
    private int require;
    private String hqsj;
    private String yxqz;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBewrite() {
        return bewrite;
    }

    public void setBewrite(String bewrite) {
        this.bewrite = bewrite;
    }

    public int getRequire() {
        return require;
    }

    public String getHqsj() {
        return hqsj;
    }

    public String getYxqz() {
        return yxqz;
    }
}
