/*
 * One ORMLite row per route, with its start and target stored as JSON text. Being Serializable, it
 * can also travel in an Intent.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A route's start and target, each the Gson JSON of an AMap PoiItem.
 */
@DatabaseTable
@Keep
public class MapBournBean extends BaseModel implements Serializable {
    /**
     * Decoding needs the same PoiItem type the JSON was written from.
     */
    @DatabaseField
    private String currentPoiItem;
    @DatabaseField
    private String targetPoiItem;

    public String getCurrentPoiItem() {
        return currentPoiItem;
    }

    public String getTargetPoiItem() {
        return targetPoiItem;
    }

    public void setCurrentPoiItem(String currentPoiItem) {
        this.currentPoiItem = currentPoiItem;
    }

    public void setTargetPoiItem(String targetPoiItem) {
        this.targetPoiItem = targetPoiItem;
    }
}
