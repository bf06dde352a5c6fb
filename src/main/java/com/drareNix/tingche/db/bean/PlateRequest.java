/*
 * Maps a row of the ORMLite table remind_vehicle, with a plate number and a day stored as string
 * columns that this class reads back through getters.
 */
package com.drareNix.tingche.db.bean;

import com.drareNix.tingche.mode.bean.BaseModel;
import androidx.annotation.Keep;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "remind_vehicle")
@Keep
public class PlateRequest extends BaseModel {
    @DatabaseField
    private String plateNumber;
    @DatabaseField
    private String day;

    public String getDay () {
        return day;
    }

    public String getPlateNumber () {
        return plateNumber;
    }
}
