/*
 * Mutable holder of one parking entry's values, eighteen strings and two ints, that can also
 * travel through an Android Parcel. writeToParcel writes fourteen of the fields in a fixed order,
 * and the protected constructor, which CREATOR calls, reads them back in that same order. img,
 * name, ckid, ckImg, lng and lat are not part of the parcel, so a copy rebuilt from a Parcel has
 * them null. The Parcel constructor is the only constructor declared, so the class has no no-arg
 * constructor.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class SharePark implements Parcelable {
    private String shareid;
    private String hyid;
    private String cname;
    private String startTime;
    private String endTime;
    private String parkingNumber;
    private String plateNumber;
    private String phonenum;
    private String site;
    private String price;
    /**
     * overtime and tczt are primitives, so an unset value is 0 and is sent through the parcel as
     * 0.
     */
    private int overtime;
    private int tczt;
    private String img;
    private String name;
    private String ckid;
    private String ckImg;
    /**
     * lng and lat are held as strings; nothing here turns them into numbers or checks their range.
     */
    private String lng;
    private String lat;
    private String city;
    private String street;

    /**
     * The reads must match writeToParcel exactly, and that order is not the declaration order.
     * cname comes sixth, after parkingNumber, and the two ints sit between price and plateNumber.
     * Moving one read without its matching write shifts every later value into the wrong field.
     */
    protected SharePark(Parcel in) {
        shareid = in.readString();
        hyid = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        parkingNumber = in.readString();
        cname = in.readString();
        site = in.readString();
        price = in.readString();
        overtime = in.readInt();
        tczt = in.readInt();
        plateNumber = in.readString();
        phonenum = in.readString();
        city = in.readString();
        street = in.readString();
    }

    /**
     * Android finds this public static field by name when it unparcels the class. newArray lets
     * the framework build typed arrays of it.
     */
    public static final Creator<SharePark> CREATOR = new Creator<SharePark>() {
        @Override
        public SharePark createFromParcel(Parcel in) {
            return new SharePark(in);
        }

        @Override
        public SharePark[] newArray(int size) {
            return new SharePark[size];
        }
    };

    public String getCity() {
        return city;
    }
    public String getCkImg() {
        return ckImg;
    }
    public String getCkid() {
        return ckid;
    }
    public String getCname() {
        return cname;
    }
    public String getEndTime() {
        return endTime;
    }
    public String getHyid() {
        return hyid;
    }
    public String getImg() {
        return img;
    }
    public String getLat() {
        return lat;
    }
    public String getLng() {
        return lng;
    }
    public String getName() {
        return name;
    }
    public int getOvertime() {
        return overtime;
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
    public String getShareid() {
        return shareid;
    }
    public String getSite() {
        return site;
    }
    public String getStartTime() {
        return startTime;
    }
    public String getStreet() {
        return street;
    }
    public int getTczt() {
        return tczt;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setCkImg(String ckImg) {
        this.ckImg = ckImg;
    }
    public void setCkid(String ckid) {
        this.ckid = ckid;
    }
    public void setCname(String cname) {
        this.cname = cname;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public void setHyid(String hyid) {
        this.hyid = hyid;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }
    public void setLng(String lng) {
        this.lng = lng;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOvertime(int overtime) {
        this.overtime = overtime;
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
    public void setShareid(String shareid) {
        this.shareid = shareid;
    }
    public void setSite(String site) {
        this.site = site;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public void setStreet(String street) {
        this.street = street;
    }
    public void setTczt(int tczt) {
        this.tczt = tczt;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * To add a field to the parcel, add a write here and a read at the same position in the
     * constructor. A field left out of both comes back null after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(shareid);
        parcel.writeString(hyid);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(parkingNumber);
        parcel.writeString(cname);
        parcel.writeString(site);
        parcel.writeString(price);
        parcel.writeInt(overtime);
        parcel.writeInt(tczt);
        parcel.writeString(plateNumber);
        parcel.writeString(phonenum);
        parcel.writeString(city);
        parcel.writeString(street);
    }
}
