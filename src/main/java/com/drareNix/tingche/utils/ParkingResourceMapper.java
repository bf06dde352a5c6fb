/*
 * Maps server code strings to drawable and string resource ids through a lazily created shared
 * instance. A result of 0 means no resource.
 */
package com.drareNix.tingche.utils;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.qhzhtc.tingche.R;

public class ParkingResourceMapper {
    private static ParkingResourceMapper instance;
    /**
     * Created without locking, so two threads calling at once could each build an instance.
     */
    public static ParkingResourceMapper getInstance() {
        if (instance == null)
            instance = new ParkingResourceMapper();
        return instance;
    }

    @DrawableRes
    public int getCarTypeIcon(String carType) {
        int res = 0;
        if (carType != null) {
            switch (carType) {
                case "V":
                    res = R.drawable.car_type_month_vip;
                    break;
                case "F":
                    res = R.drawable.car_type_free_car;
                    break;
                case "P":
                    res = R.drawable.car_type_privilege_vehicle;
                    break;
            }
        }
        return res;
    }

    @StringRes
    public int getParkingTypeName(String parkingType) {
        int res = 0;
        if (parkingType != null) {
            // 未知类型返回1
            res = parkingType.equals("PMK") ?
                    R.string.parking_type01
                    : (parkingType.equals("LC") ? R.string.parking_type02 : 1);
        }
        return res;
    }
}
