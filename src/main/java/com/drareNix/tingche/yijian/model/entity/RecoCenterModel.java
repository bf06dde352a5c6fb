/*
 * Holds one record's fields and moves them between components as a Parcelable. It has no setters,
 * so outside the parcel path the fields are only read through the getters. @Keep stops the code
 * shrinker from removing or renaming the class and its members.
 */
package com.drareNix.tingche.yijian.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class RecoCenterModel implements Parcelable {
    private int id;
    private String accid;
    private String cname;
    private String address;
    private String platenumber;
    private String beginTime;
    private String endTime;
    private String tlsc;
    private String payment;
    private String arrearage;
    private int payStatus;

    public int getId() {
        return id;
    }

    public String getAccid() {
        return accid;
    }

    public String getCname() {
        return cname;
    }

    public String getAddress() {
        return address;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTlsc() {
        return tlsc;
    }

    public String getPayment() {
        return payment;
    }

    public String getArrearage() {
        return arrearage;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Android uses CREATOR to rebuild an instance from a Parcel that writeToParcel wrote.
     */
    public static final Creator<RecoCenterModel> CREATOR = new Creator<RecoCenterModel>() {
        @Override
        public RecoCenterModel createFromParcel(Parcel source) {
            // Reads follow writeToParcel field by field.
            RecoCenterModel bean = new RecoCenterModel();
            bean.id = source.readInt();
            bean.accid = source.readString();
            bean.cname = source.readString();
            bean.address = source.readString();
            bean.platenumber = source.readString();
            bean.beginTime = source.readString();
            bean.endTime = source.readString();
            bean.tlsc = source.readString();
            bean.payment = source.readString();
            bean.arrearage = source.readString();
            bean.payStatus = source.readInt();
            return bean;
        }

        @Override
        public RecoCenterModel[] newArray(int size) {
            // Array factory that the Parcel API needs for arrays of this type.
            return new RecoCenterModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. A field added, dropped or moved here must change the
        // same way in createFromParcel, or every later read takes the wrong value. Null strings
        // come back as null.
        dest.writeInt(id);
        dest.writeString(accid);
        dest.writeString(cname);
        dest.writeString(address);
        dest.writeString(platenumber);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(tlsc);
        dest.writeString(payment);
        dest.writeString(arrearage);
        dest.writeInt(payStatus);
    }
}
