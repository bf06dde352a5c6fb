/*
 * Carries code, flag and ckid as strings and implements Parcelable so it can be passed between
 * Android components. writeToParcel writes the three fields in the order code, flag, ckid, and
 * createFromParcel reads them back in that same order. Swapping either side would put each value
 * in the wrong field with no error, since all three are strings. describeContents returns 0
 * because no file descriptors are written.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class ParkLogBean implements Parcelable {
    private String code;
    private String flag;
    private String ckid;

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public String getCkid() {
        return ckid;
    }

    public static final Creator<ParkLogBean> CREATOR = new Creator<ParkLogBean>() {
        @Override
        public ParkLogBean createFromParcel(Parcel source) {
            // Reads follow writeToParcel field by field.
            ParkLogBean bean = new ParkLogBean();
            bean.code = source.readString();
            bean.flag = source.readString();
            bean.ckid = source.readString();
            return bean;
        }

        @Override
        public ParkLogBean[] newArray(int size) {
            return new ParkLogBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(flag);
        dest.writeString(ckid);
    }
}
