/*
 * One ORMLite row. The id and currentUser columns come from BaseModel. url, base and time are
 * plain string columns with no unique constraint, so several rows may share a url.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached server reply (base) for a url, saved at time (yyyy-MM-dd HH:mm).
 */
@DatabaseTable
@Keep
public class DataCacheBean extends BaseModel {
    @DatabaseField
    private String url;
    @DatabaseField
    private String base;
    /**
     * Stored as text. In the yyyy-MM-dd HH:mm form, text order equals time order.
     */
    @DatabaseField
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
