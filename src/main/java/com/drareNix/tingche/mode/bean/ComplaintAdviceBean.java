/*
 * Read-only holder of six string fields that travels between components as a Parcelable.
 * writeToParcel and CREATOR handle the same six strings in the same order, so any change to the
 * fields must be made in both. @Keep stops code shrinking from removing or renaming the class.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class ComplaintAdviceBean implements Parcelable {
    private String tsid;
    private String cname;
    private String img;
    private String reason;
    private String replyContent;
    private String time;

    public String getTsid() {
        return tsid;
    }

    public String getCname() {
        return cname;
    }

    public String getImg() {
        return img;
    }

    public String getReason() {
        return reason;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getTime() {
        return time;
    }

    public static final Creator<ComplaintAdviceBean> CREATOR = new Creator<ComplaintAdviceBean>() {
        @Override
        public ComplaintAdviceBean createFromParcel(Parcel source) {
            // Reads follow writeToParcel field by field.
            ComplaintAdviceBean bean = new ComplaintAdviceBean();
            // The parcel holds no names, so a read that is out of step with the writes silently
            // fills the wrong field.
            bean.tsid = source.readString();
            bean.cname = source.readString();
            bean.img = source.readString();
            bean.reason = source.readString();
            bean.replyContent = source.readString();
            bean.time = source.readString();
            return bean;
        }

        @Override
        public ComplaintAdviceBean[] newArray(int size) {
            // Returns an array of nulls, which the parcel code fills afterwards.
            return new ComplaintAdviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and comes back as null.
        dest.writeString(tsid);
        dest.writeString(cname);
        dest.writeString(img);
        dest.writeString(reason);
        dest.writeString(replyContent);
        dest.writeString(time);
    }
}
