/*
 * Holds view ids for the payment screens as static final int fields. Each one copies the R.id
 * value of the same name, so code in this package can use R2.id wherever it would use R.id.
 */
package com.drareNix.tingche.payment;

import com.qhzhtc.tingche.R;

/** ButterKnife constants of the payment screens. Aliases of the app R; constants, as annotations use them. */
public final class R2 {
    /**
     * Nested as id to mirror R.id, so R2.id.carNo and R.id.carNo hold the same value.
     */
    public static final class id {
        public static final int arrearageLayout = R.id.arrearageLayout, arrearage_line = R.id.arrearage_line,
                arrearage_price = R.id.arrearage_price, carNo = R.id.carNo, complaint_parking = R.id.complaint_parking,
                deposit = R.id.deposit, endTime = R.id.endTime, evaluate_parking = R.id.evaluate_parking,
                garageAddress = R.id.garageAddress, garageName = R.id.garageName, long_parking = R.id.long_parking,
                orderNo = R.id.orderNo, orderState = R.id.orderState, price = R.id.price, recharge = R.id.recharge,
                records = R.id.records, startTime = R.id.startTime, switchButton = R.id.switchButton,
                vehicle_head = R.id.vehicle_head;
    }
}
