/*
 * Carries one car's details between components as a Parcelable. writeToParcel and CREATOR move the
 * ten fields in the same order and with the same types, so adding or reordering a field must be
 * done in both. In the shown code the fields are set only by createFromParcel, and the getters
 * just read them.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car of the user, the same data as depositlibrary.bean.CarBean (which also has hyid); its own
 * CREATOR gives this type back from a parcel ("carBean").
 */
public class CarBean implements Parcelable {
    private String id;
    private String plate_number;
    private String img;
    private String frontfaceimg;
    /**
     * Reads 0 when never set, since an int cannot be null the way the string fields can.
     */
    private int auditStatus;
    private String failureReason;
    private String type;
    private String startdate;
    private String enddate;
    private String monthnum;

    public String getId() {
        return id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getImg() {
        return img;
    }

    public String getFrontfaceimg() {
        return frontfaceimg;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public String getType() {
        return type;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getMonthnum() {
        return monthnum;
    }

    public static final Creator<CarBean> CREATOR = new Creator<CarBean>() {
        @Override
        public CarBean createFromParcel(Parcel source) {
            // Reads follow writeToParcel field by field.
            CarBean bean = new CarBean();
            // The parcel holds no field names, so a read out of order would take another field's
            // value without any error.
            bean.id = source.readString();
            bean.plate_number = source.readString();
            bean.img = source.readString();
            bean.frontfaceimg = source.readString();
            bean.auditStatus = source.readInt();
            bean.failureReason = source.readString();
            bean.type = source.readString();
            bean.startdate = source.readString();
            bean.enddate = source.readString();
            bean.monthnum = source.readString();
            return bean;
        }

        @Override
        public CarBean[] newArray(int size) {
            return new CarBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so a missing string
        // survives the round trip.
        dest.writeString(id);
        dest.writeString(plate_number);
        dest.writeString(img);
        dest.writeString(frontfaceimg);
        dest.writeInt(auditStatus);
        dest.writeString(failureReason);
        dest.writeString(type);
        dest.writeString(startdate);
        dest.writeString(enddate);
        dest.writeString(monthnum);
    }
}
