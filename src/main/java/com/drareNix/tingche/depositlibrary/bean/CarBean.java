/*
 * Carries one vehicle record: plate number, start and end dates, two image fields, an int audit
 * status with a failure reason, a type and a month count. It can be written to and read from an
 * Android Parcel. MonthCardApi.queryCars builds lists of these from the server reply through
 * JsonParser.parseList. writeToParcel writes the eleven fields in a fixed order, and readBean,
 * called by CREATOR, reads them back in that order into a new object through the setters.
 */
package com.drareNix.tingche.depositlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarBean implements Parcelable {
    private String id;
    private String hyid;
    private String type;
    private String plate_number;
    private String startdate;
    private String enddate;
    private String img;
    /**
     * auditStatus is the only int field and stays 0 when never set.
     */
    private int auditStatus;
    private String failureReason;
    private String frontfaceimg;
    private String monthnum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getFrontfaceimg() {
        return frontfaceimg;
    }

    public void setFrontfaceimg(String frontfaceimg) {
        this.frontfaceimg = frontfaceimg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMonthnum() {
        return monthnum;
    }

    public void setMonthnum(String monthnum) {
        this.monthnum = monthnum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the declaration order: id, hyid, plate_number, img,
        // frontfaceimg, auditStatus, failureReason, type, startdate, enddate, monthnum. readBean
        // follows this list, not the declarations, so a new field must go in the same position in
        // both methods.
        dest.writeString(this.id);
        dest.writeString(this.hyid);
        dest.writeString(this.plate_number);
        dest.writeString(this.img);
        dest.writeString(this.frontfaceimg);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.failureReason);
        dest.writeString(this.type);
        dest.writeString(this.startdate);
        dest.writeString(this.enddate);
        dest.writeString(this.monthnum);
    }

    public static final Creator<CarBean> CREATOR = new Creator<CarBean>() {
        @Override
        public CarBean createFromParcel(Parcel source) {
            return readBean(source);
        }

        @Override
        public CarBean[] newArray(int size) {
            return newBeanArray(size);
        }
    };

    private static CarBean readBean(Parcel source){
        CarBean carBean = new CarBean();
        carBean.setId(source.readString());
        carBean.setHyid(source.readString());
        carBean.setPlate_number(source.readString());
        carBean.setImg(source.readString());
        carBean.setFrontfaceimg(source.readString());
        // auditStatus is read with readInt in sixth place, matching its writeInt. Reading it as a
        // string would shift every later field.
        carBean.setAuditStatus(source.readInt());
        carBean.setFailureReason(source.readString());
        carBean.setType(source.readString());
        carBean.setStartdate(source.readString());
        carBean.setEnddate(source.readString());
        carBean.setMonthnum(source.readString());
        return carBean;
    }

    /**
     * Returns an array of the requested size with all slots null, as the Parcelable contract asks.
     */
    private static CarBean[] newBeanArray(int size){
        return new CarBean[size];
    }
}
