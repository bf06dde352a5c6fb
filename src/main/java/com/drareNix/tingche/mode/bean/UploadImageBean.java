/*
 * Holds one src string, read through getSrc and filled only by reflection.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class UploadImageBean {
    private String src;

    public String getSrc() {
        return src;
    }
}
