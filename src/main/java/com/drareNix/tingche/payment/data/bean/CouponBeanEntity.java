/*
 * Holds one coupon response: a coupon count and a sum figure kept as strings, plus a list of
 * CouponBean items. @Keep stops code shrinking from removing or renaming the class, and the list
 * stays null until setList is called.
 */
package com.drareNix.tingche.payment.data.bean;

import com.drareNix.tingche.mode.bean.CouponBean;
import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CouponBeanEntity {

    private String couponCount;
    private String sumNumber;
    private List<CouponBean> list;

    public String getCouponCount() {
        return couponCount;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public String getSumNumber() {
        return sumNumber;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    public void setSumNumber(String sumNumber) {
        this.sumNumber = sumNumber;
    }

}
