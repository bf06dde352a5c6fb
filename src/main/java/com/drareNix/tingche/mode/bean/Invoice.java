/*
 * One invoice record, passed between components as a Parcelable with ten string fields.
 * writeToParcel and CREATOR use one fixed order, id first and time last, so any change to the
 * fields must be made in both. The class has only getters, and in the shown code the fields are
 * filled only by createFromParcel.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * One invoice application of the user (/mobile/user/queryInvoiceInfo). The keys are those
 * posted by /mobile/user/addInvoiceInfo: invoiceType "0" enterprise / "1" personal, username is
 * the invoice title, duty the tax number, amount the price; plus content, phone and time, which
 * the server fills in, and id, which /mobile/user/deleteInvoiceRecord takes.
 */
@Keep
public class Invoice implements Parcelable {
    private String id;
    /**
     * Kept as text, so checks must compare against "0" or "1", not against a number.
     */
    private String invoiceType;
    private String username;
    private String duty;
    private String content;
    /**
     * A string, so sums or comparisons need parsing first.
     */
    private String amount;
    private String phone;
    private String address;
    private String email;
    private String time;

    public String getId() {
        return id;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getUsername() {
        return username;
    }

    public String getDuty() {
        return duty;
    }

    public String getContent() {
        return content;
    }

    public String getAmount() {
        return amount;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getTime() {
        return time;
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            // Reads follow writeToParcel field by field.
            Invoice bean = new Invoice();
            // No names are stored in the parcel, so a read out of order silently shifts values.
            // For example, reading amount before content would put the content text into amount.
            bean.id = source.readString();
            bean.invoiceType = source.readString();
            bean.username = source.readString();
            bean.duty = source.readString();
            bean.content = source.readString();
            bean.amount = source.readString();
            bean.phone = source.readString();
            bean.address = source.readString();
            bean.email = source.readString();
            bean.time = source.readString();
            return bean;
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings round-trip as null.
        dest.writeString(id);
        dest.writeString(invoiceType);
        dest.writeString(username);
        dest.writeString(duty);
        dest.writeString(content);
        dest.writeString(amount);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(email);
        dest.writeString(time);
    }
}
