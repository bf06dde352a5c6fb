/*
 * A plate-number row in an ORMLite table, adding plateNumber, userId and updateTime columns to
 * those of BaseModel. userId and updateTime can be set but not read back in this class.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A plate number the user paid for, listed by updateTime.
 */
@DatabaseTable
@Keep
public class ParkPlateBean extends BaseModel {
    @DatabaseField
    private String plateNumber;
    @DatabaseField
    private String userId;
    /**
     * As a string column, updateTime sorts as text, so it orders by time only if every value has
     * the same fixed-width format.
     */
    @DatabaseField
    private String updateTime;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
