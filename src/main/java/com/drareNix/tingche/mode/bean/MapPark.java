/*
 * Holds one car park's data in two forms at once: each field is an ORMLite column, and the whole
 * object is a Parcelable that can travel between Android components. writeToParcel writes the 25
 * declared fields in a fixed order, 21 strings and four ints, and createFromParcel reads them back
 * in exactly that order. Any field added, removed or reordered must therefore change both lists
 * together. Nothing inherited from BaseModel is written to the parcel, so a parcelled copy comes
 * back with those fields at whatever new MapPark() gives them.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A car park as the server and the cloud map send it. Stored in its own table (the searched
 * parks), ordered by time.
 */
@DatabaseTable
@Keep
public class MapPark extends BaseModel implements Parcelable {
    @DatabaseField
    private String ckid;
    @DatabaseField
    private String cname;
    @DatabaseField
    private String ctype;
    @DatabaseField
    private String ptype;
    /**
     * type, priceType, usable and sycw are the only int fields; unlike the strings they cannot be
     * null, so a value that was never set reads as 0.
     */
    @DatabaseField
    private int type;
    @DatabaseField
    private String xxdz;
    @DatabaseField
    private String dz;
    /**
     * lat and lng are kept as text, not numbers, so any numeric use needs parsing, and a null in
     * either passes unchanged through both the table and the parcel.
     */
    @DatabaseField
    private String lat;
    @DatabaseField
    private String lng;
    @DatabaseField
    private String fist_price;
    @DatabaseField
    private String max_price;
    @DatabaseField
    private String free_time;
    @DatabaseField
    private String priceDesc;
    @DatabaseField
    private String priceDescription;
    @DatabaseField
    private int priceType;
    @DatabaseField
    private String totalNumber;
    @DatabaseField
    private int usable;
    @DatabaseField
    private int sycw;
    @DatabaseField
    private String juli;
    @DatabaseField
    private String parkId;
    @DatabaseField
    private String cdz;
    @DatabaseField
    private String dc;
    @DatabaseField
    private String gx;
    @DatabaseField
    private String totalprices;
    @DatabaseField
    private String time;

    /**
     * Only some fields have setters: ckid, ctype, ptype, dz, max_price, free_time, priceDesc,
     * priceDescription, priceType, totalNumber and usable can only be read here, so they get their
     * values from field access such as ORMLite's or createFromParcel's.
     */
    public String getCkid() {
        return ckid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCtype() {
        return ctype;
    }

    public String getPtype() {
        return ptype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public String getDz() {
        return dz;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getFist_price() {
        return fist_price;
    }

    public void setFist_price(String fist_price) {
        this.fist_price = fist_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getFree_time() {
        return free_time;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public int getUsable() {
        return usable;
    }

    public int getSycw() {
        return sycw;
    }

    public void setSycw(int sycw) {
        this.sycw = sycw;
    }

    /**
     * juli, parkId and time can be set but have no getter in this class; their values are read
     * back only by field access, such as ORMLite's or writeToParcel's.
     */
    public void setJuli(String juli) {
        this.juli = juli;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getCdz() {
        return cdz;
    }

    public String getDc() {
        return dc;
    }

    public String getGx() {
        return gx;
    }

    public void setCdz(String cdz) {
        this.cdz = cdz;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public void setGx(String gx) {
        this.gx = gx;
    }

    public String getTotalprices() {
        return totalprices;
    }

    public void setTotalprices(String totalprices) {
        this.totalprices = totalprices;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * createFromParcel builds the object with the no-argument constructor and assigns fields
     * directly, so no setter runs; each readString or readInt must match the write at the same
     * position and of the same type.
     */
    public static final Creator<MapPark> CREATOR = new Creator<MapPark>() {
        @Override
        public MapPark createFromParcel(Parcel source) {
            // Reads follow writeToParcel field by field.
            MapPark bean = new MapPark();
            bean.ckid = source.readString();
            bean.cname = source.readString();
            bean.ctype = source.readString();
            bean.ptype = source.readString();
            bean.type = source.readInt();
            bean.xxdz = source.readString();
            bean.dz = source.readString();
            bean.lat = source.readString();
            bean.lng = source.readString();
            bean.fist_price = source.readString();
            bean.max_price = source.readString();
            bean.free_time = source.readString();
            bean.priceDesc = source.readString();
            bean.priceDescription = source.readString();
            bean.priceType = source.readInt();
            bean.totalNumber = source.readString();
            bean.usable = source.readInt();
            bean.sycw = source.readInt();
            bean.juli = source.readString();
            bean.parkId = source.readString();
            bean.cdz = source.readString();
            bean.dc = source.readString();
            bean.gx = source.readString();
            bean.totalprices = source.readString();
            bean.time = source.readString();
            return bean;
        }

        @Override
        public MapPark[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the parcel machinery fills
            // when it unpacks a MapPark[].
            return new MapPark[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ckid);
        dest.writeString(cname);
        dest.writeString(ctype);
        dest.writeString(ptype);
        // type is the first int written; reading this slot with readString in place of readInt
        // would shift every later value into the wrong field.
        dest.writeInt(type);
        dest.writeString(xxdz);
        dest.writeString(dz);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(fist_price);
        dest.writeString(max_price);
        dest.writeString(free_time);
        dest.writeString(priceDesc);
        dest.writeString(priceDescription);
        dest.writeInt(priceType);
        dest.writeString(totalNumber);
        dest.writeInt(usable);
        dest.writeInt(sycw);
        // juli, parkId and time are written even though they have no getters, so they survive a
        // parcel round trip.
        dest.writeString(juli);
        dest.writeString(parkId);
        dest.writeString(cdz);
        dest.writeString(dc);
        dest.writeString(gx);
        dest.writeString(totalprices);
        dest.writeString(time);
    }
}
