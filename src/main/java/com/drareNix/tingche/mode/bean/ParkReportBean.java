/*
 * Holds one park report, an int id plus four strings, and can be flattened into an Android Parcel
 * and rebuilt from it. writeToParcel and CREATOR.createFromParcel mirror each other field by
 * field: id first as an int, then cname, time, code and ctype as strings. Both sides must keep
 * that same order.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class ParkReportBean implements Parcelable {
    private int id;
    private String cname;
    private String time;
    private String code;
    private String ctype;

    public int getId() {
        return id;
    }
    public String getCname() {
        return cname;
    }
    public String getTime() {
        return time;
    }
    public String getCode() {
        return code;
    }
    public String getCtype() {
        return ctype;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setCname(String cname) {
        this.cname = cname;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public static final Creator<ParkReportBean> CREATOR = new Creator<ParkReportBean>() {
        @Override
        public ParkReportBean createFromParcel(Parcel source) {
            // Built with the implicit no-arg constructor and filled through the setters, one read
            // per write in writeToParcel's order. Swapping two readString calls would not fail; it
            // would silently swap those two string fields.
            ParkReportBean park = new ParkReportBean();
            park.setId(source.readInt());
            park.setCname(source.readString());
            park.setTime(source.readString());
            park.setCode(source.readString());
            park.setCtype(source.readString());
            return park;
        }

        @Override
        public ParkReportBean[] newArray(int size) {
            return new ParkReportBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(cname);
        parcel.writeString(time);
        parcel.writeString(code);
        parcel.writeString(ctype);
    }
}
