/*
 * Carries one bank-card record, an int id and seven strings such as card number, ID card, mobile,
 * real name and bank names, and lets it be written to and read from an Android Parcel.
 * writeToParcel writes the fields in a fixed order. CREATOR rebuilds a card through readCard,
 * which reads them back in that same order into a fresh object via the setters.
 */
package com.drareNix.tingche.depositlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCard implements Parcelable {
    private int id;
    private String hyid;
    private String bankcard;
    private String idcard;
    private String mobile;
    private String realname;
    private String bankName;
    private String accountbank;

    public String getAccountbank() {
        return accountbank;
    }

    public void setAccountbank(String accountbank) {
        this.accountbank = accountbank;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only an int and strings are written, with no file descriptors among
        // them.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: id as an int first, then hyid, bankcard, idcard,
        // mobile, realname, bankName, accountbank. readCard must read in exactly this order, or
        // every later value lands in the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.hyid);
        dest.writeString(this.bankcard);
        dest.writeString(this.idcard);
        dest.writeString(this.mobile);
        dest.writeString(this.realname);
        dest.writeString(this.bankName);
        dest.writeString(this.accountbank);
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel source) {
            return readCard(source);
        }

        @Override
        public BankCard[] newArray(int size) {
            // newCardArray allocates an array of the requested size whose slots are all null, as
            // the Parcelable contract asks.
            return newCardArray(size);
        }
    };

    /**
     * A field added to the class must be added both to writeToParcel and here, at the same
     * position. A null string written there comes back as null.
     */
    private static BankCard readCard(Parcel source){
        BankCard card = new BankCard();
        card.setId(source.readInt());
        card.setHyid(source.readString());
        card.setBankcard(source.readString());
        card.setIdcard(source.readString());
        card.setMobile(source.readString());
        card.setRealname(source.readString());
        card.setBankName(source.readString());
        card.setAccountbank(source.readString());
        return card;
    }

    private static BankCard[] newCardArray(int size){
        return new BankCard[size];
    }
}
