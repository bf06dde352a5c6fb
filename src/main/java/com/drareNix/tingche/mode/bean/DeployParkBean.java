/*
 * Holds a single int value, which is 0 until set; only a getter exists.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class DeployParkBean {
    private int value;

    public int getValue() {
        return value;
    }
}
