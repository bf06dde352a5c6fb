/*
 * Carries one order's details between Android components as a Parcelable. writeToParcel flattens
 * an int id followed by eleven strings, and CREATOR rebuilds a new instance by reading them back
 * in the same order. The getters and setters only read and write the fields, so a bean passed
 * through an Intent or Bundle arrives with the values it was written with.
 */
package com.drareNix.tingche.payment.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderContentBean implements Parcelable {

    /**
     * Every field below is part of the parcel, so adding one means adding a write in writeToParcel
     * and a matching read in createBean at the same position.
     */
    private int id;
    private String accid;
    private String transdate;
    private String entryTime;
    private String duration;
    private String parkingName;
    private String payment;
    private String zffs;
    private String plateNumber;
    private String operator;
    private String invoicestate;
    private String setvicecharge;

    /**
     * Android finds the factory through this public static field named CREATOR, and
     * createFromParcel and newArray just delegate to createBean and createArray.
     */
    public static Creator<OrderContentBean> CREATOR = new Creator<OrderContentBean>() {
        // Reads must follow writeToParcel exactly: id first with readInt, then accid through
        // setvicecharge with readString. Swapping two reads would put each value into the other
        // field without raising any error.
        public OrderContentBean createBean(Parcel parcel) {
            OrderContentBean bean = new OrderContentBean();
            bean.id = parcel.readInt();
            bean.accid = parcel.readString();
            bean.transdate = parcel.readString();
            bean.entryTime = parcel.readString();
            bean.duration = parcel.readString();
            bean.parkingName = parcel.readString();
            bean.payment = parcel.readString();
            bean.zffs = parcel.readString();
            bean.plateNumber = parcel.readString();
            bean.operator = parcel.readString();
            bean.invoicestate = parcel.readString();
            bean.setvicecharge = parcel.readString();
            return bean;
        }

        // Returns an array of nulls of the requested length, used when a whole array of beans is
        // unparceled.
        public OrderContentBean[] createArray(int size) {
            return new OrderContentBean[size];
        }

        @Override
        public OrderContentBean createFromParcel(Parcel in) {
            return createBean(in);
        }

        @Override
        public OrderContentBean[] newArray(int size) {
            return createArray(size);
        }
    };

    public int getId() {
        return id;
    }

    public String getAccid() {
        return accid;
    }

    public String getTransdate() {
        return transdate;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getPayment() {
        return payment;
    }

    public String getZffs() {
        return zffs;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getInvoicestate() {
        return invoicestate;
    }

    public String getSetvicecharge() {
        return setvicecharge;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setInvoicestate(String invoicestate) {
        this.invoicestate = invoicestate;
    }

    public void setSetvicecharge(String setvicecharge) {
        this.setvicecharge = setvicecharge;
    }

    /**
     * Zero means the parcel holds no file descriptors, which holds here since only an int and
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and the write order here is the contract that createBean
     * depends on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(accid);
        parcel.writeString(transdate);
        parcel.writeString(entryTime);
        parcel.writeString(duration);
        parcel.writeString(parkingName);
        parcel.writeString(payment);
        parcel.writeString(zffs);
        parcel.writeString(plateNumber);
        parcel.writeString(operator);
        parcel.writeString(invoicestate);
        parcel.writeString(setvicecharge);
    }
}
