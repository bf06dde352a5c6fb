/*
 * Mutable holder of ten String values that can be passed through an Android Parcel. writeToParcel
 * writes every field in declaration order. CREATOR builds a fresh instance with the no-arg
 * constructor and hands each readString result to the matching setter in that same order. Because
 * all ten values are strings, a mismatched pair of reads would not throw; it would just put values
 * into the wrong fields, so the two lists must change together.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class SubscribeBean implements Parcelable {
    private String cname;
    /**
     * nonPayment is text, so a caller needing an amount must parse it and handle null.
     */
    private String nonPayment;
    private String beginTime;//停车开始时间
    private String endTime;//停车结束时间
    /**
     * Set on its own; nothing here computes it from beginTime and endTime or checks that it agrees
     * with them.
     */
    private String tlsc;//停留时长
    private String accid;//车厂ID
    /**
     * The four image fields are independent; nothing here falls back from a large image to its
     * thumbnail or the reverse.
     */
    private String beginThumbnail;//车尾入口缩略图（用于默认）
    private String endThumbnail;//车头出口缩略图（用于默认）
    private String beginImg;//车尾入口大图（用于提交加载）
    private String endImg;//车头出口大图（用于提交加载）

    public String getAccid() {
        return accid;
    }
    public String getBeginImg() {
        return beginImg;
    }
    public String getBeginThumbnail() {
        return beginThumbnail;
    }
    public String getBeginTime() {
        return beginTime;
    }
    public String getCname() {
        return cname;
    }
    public String getEndImg() {
        return endImg;
    }
    public String getEndThumbnail() {
        return endThumbnail;
    }
    public String getEndTime() {
        return endTime;
    }
    public String getNonPayment() {
        return nonPayment;
    }
    public String getTlsc() {
        return tlsc;
    }
    public void setAccid(String accid) {
        this.accid = accid;
    }
    public void setBeginImg(String beginImg) {
        this.beginImg = beginImg;
    }
    public void setBeginThumbnail(String beginThumbnail) {
        this.beginThumbnail = beginThumbnail;
    }
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
    public void setCname(String cname) {
        this.cname = cname;
    }
    public void setEndImg(String endImg) {
        this.endImg = endImg;
    }
    public void setEndThumbnail(String endThumbnail) {
        this.endThumbnail = endThumbnail;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public void setNonPayment(String nonPayment) {
        this.nonPayment = nonPayment;
    }
    public void setTlsc(String tlsc) {
        this.tlsc = tlsc;
    }

    public static final Creator<SubscribeBean> CREATOR = new Creator<SubscribeBean>() {
        @Override
        public SubscribeBean createFromParcel(Parcel in) {
            // Fields start null and are filled in the exact order writeToParcel wrote them, ten
            // reads for ten writes.
            SubscribeBean bean = new SubscribeBean();
            bean.setCname(in.readString());
            bean.setNonPayment(in.readString());
            bean.setBeginTime(in.readString());
            bean.setEndTime(in.readString());
            bean.setTlsc(in.readString());
            bean.setAccid(in.readString());
            bean.setBeginThumbnail(in.readString());
            bean.setEndThumbnail(in.readString());
            bean.setBeginImg(in.readString());
            bean.setEndImg(in.readString());
            return bean;
        }

        @Override
        public SubscribeBean[] newArray(int size) {
            return new SubscribeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with createFromParcel above. Null strings are allowed,
        // because Parcel.writeString records a null that readString turns back into null.
        parcel.writeString(cname);
        parcel.writeString(nonPayment);
        parcel.writeString(beginTime);
        parcel.writeString(endTime);
        parcel.writeString(tlsc);
        parcel.writeString(accid);
        parcel.writeString(beginThumbnail);
        parcel.writeString(endThumbnail);
        parcel.writeString(beginImg);
        parcel.writeString(endImg);
    }
}
