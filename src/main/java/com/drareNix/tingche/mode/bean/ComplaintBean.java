/*
 * Read-only holder of six string fields, among them a plate number and a status, passed between
 * components as a Parcelable. The write and read order is content, createtime, img, plate_number,
 * reason, status, and both sides must keep it. status is a string, so any check compares text, not
 * a number.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class ComplaintBean implements Parcelable {
    private String content;
    private String createtime;
    private String img;
    private String plate_number;
    private String reason;
    private String status;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImg() {
        return img;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public static final Creator<ComplaintBean> CREATOR = new Creator<ComplaintBean>() {
        @Override
        public ComplaintBean createFromParcel(Parcel source) {
            // Reads follow writeToParcel field by field.
            ComplaintBean bean = new ComplaintBean();
            // All six fields share one type, so a swapped pair of reads would still compile and
            // run, giving wrong values without an error.
            bean.content = source.readString();
            bean.createtime = source.readString();
            bean.img = source.readString();
            bean.plate_number = source.readString();
            bean.reason = source.readString();
            bean.status = source.readString();
            return bean;
        }

        @Override
        public ComplaintBean[] newArray(int size) {
            return new ComplaintBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString takes null, so an absent field comes back as null rather than as empty text.
        dest.writeString(content);
        dest.writeString(createtime);
        dest.writeString(img);
        dest.writeString(plate_number);
        dest.writeString(reason);
        dest.writeString(status);
    }
}
