package com.drareNix.tingche.mode.bean;

import android.graphics.Bitmap;
import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A picked photo or video (type 0 = image). Serializable for the "media" list; the cover bitmap is
 * transient and does not travel.
 */
@Keep
public class MediaRes implements Serializable {
    private String filePath;
    private int type;
    private transient Bitmap coverImg;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(Bitmap coverImg) {
        this.coverImg = coverImg;
    }
}
