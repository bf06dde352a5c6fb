/*
 * Mutable holder of fifteen String values, each with a plain getter and setter and no logic
 * between them. Nothing here parses or checks the values, so times, price and revenue stay as
 * whatever text was set, and any field never set reads back as null. Unlike the Parcelable beans
 * beside it, it has no Parcel support, so it cannot be put into an Intent or Bundle as a
 * Parcelable.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class ParkdetailsBean {
    private String cname;
    private String tcsc;

    /**
     * The use and share start/end pairs are four independent strings; nothing here makes a start
     * come before its end or enforces a time format.
     */
    private String useStartTime;
    private String useEndTime;

    /**
     * img is only stored and returned; the class neither loads nor checks it.
     */
    private String img;

    private String shareStartTime;
    private String shareEndTime;
    private String shareid;
    private String parkingNumber;
    private String revenue;
    private String plateNumber;
    /**
     * price and revenue are text, not numbers, so any arithmetic needs the caller to parse them
     * and to handle null or malformed values first.
     */
    private String price;
    private String phonenum;
    private String issueTime;
    private String username;

    public String getCname() {
        return cname;
    }

    public String getImg() {
        return img;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getParkingNumber() {
        return parkingNumber;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPrice() {
        return price;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getShareEndTime() {
        return shareEndTime;
    }

    public String getShareStartTime() {
        return shareStartTime;
    }

    public String getShareid() {
        return shareid;
    }

    public String getTcsc() {
        return tcsc;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUsername() {
        return username;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setParkingNumber(String parkingNumber) {
        this.parkingNumber = parkingNumber;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public void setShareEndTime(String shareEndTime) {
        this.shareEndTime = shareEndTime;
    }

    public void setShareStartTime(String shareStartTime) {
        this.shareStartTime = shareStartTime;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }

    public void setTcsc(String tcsc) {
        this.tcsc = tcsc;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
