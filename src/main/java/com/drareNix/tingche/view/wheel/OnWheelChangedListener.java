/*
 * Callback receiving a WheelView together with its old and new values.
 */
package com.drareNix.tingche.view.wheel;

import com.drareNix.tingche.view.WheelView;

public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
