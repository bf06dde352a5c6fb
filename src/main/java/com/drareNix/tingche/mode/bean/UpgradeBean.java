/*
 * Read-only holder of upgrade metadata, six strings and four ints. Within this class, values are
 * set only by its Parcel constructor, since there are no setters and no other constructor.
 * writeToParcel and that constructor share a fixed order that is not the declaration order:
 * downloadUrl and md5_val come right after versionName and before upType. CREATOR is the route the
 * framework uses to rebuild an instance.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class UpgradeBean implements Parcelable {

    /**
     * uptime:更新时间
     * version：版本号
     * versionName：版本名称
     * upType：更新类型
     * upNetwork: 更新进行的网络环境
     * upTitle: 更新的主题
     * downloadUrl：下载地址
     * fileSize:安装包大小
     * md5_val：文件的MD5值
     * describe:更新信息
     */
    private String uptime;
    private int version;
    private String versionName;
    private int upType;
    private int upNetwork;
    private String upTitle;
    private String downloadUrl;
    /**
     * fileSize is an int, so it cannot hold a value above 2147483647.
     */
    private int fileSize;
    private String md5_val;
    private String describe;

    /**
     * Each read must line up with the write at the same position in writeToParcel. version,
     * upType, upNetwork and fileSize use readInt at their matching slots, and moving any read
     * would misalign every value after it.
     */
    protected UpgradeBean(Parcel in) {
        uptime = in.readString();
        version = in.readInt();
        versionName = in.readString();
        downloadUrl = in.readString();
        md5_val = in.readString();
        upType = in.readInt();
        upNetwork = in.readInt();
        upTitle = in.readString();
        fileSize = in.readInt();
        describe = in.readString();
    }

    public String getDescribe() {
        return describe;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getMd5_val() {
        return md5_val;
    }

    public int getUpNetwork() {
        return upNetwork;
    }

    public String getUpTitle() {
        return upTitle;
    }

    public int getUpType() {
        return upType;
    }

    public String getUptime() {
        return uptime;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public static final Creator<UpgradeBean> CREATOR = new Creator<UpgradeBean>() {
        @Override
        public UpgradeBean createFromParcel(Parcel in) {
            return new UpgradeBean(in);
        }

        @Override
        public UpgradeBean[] newArray(int size) {
            return new UpgradeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field needs a write here and a read at the same position in the constructor, or
     * unparcelled copies will misread the fields that follow.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uptime);
        parcel.writeInt(version);
        parcel.writeString(versionName);
        parcel.writeString(downloadUrl);
        parcel.writeString(md5_val);
        parcel.writeInt(upType);
        parcel.writeInt(upNetwork);
        parcel.writeString(upTitle);
        parcel.writeInt(fileSize);
        parcel.writeString(describe);
    }
}
