/*
 * Holds one url string, read through getUrl and filled only by reflection.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class RemindInformBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
