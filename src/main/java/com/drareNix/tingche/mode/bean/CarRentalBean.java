/*
 * Read-only holder of a plate number, a start time and an integer state. @Keep stops shrinking
 * from renaming its fields.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class CarRentalBean {
    private String plateNumber;
    private String startTime;
    private int state;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }
}
