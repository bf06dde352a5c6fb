/*
 * Holds two doubles, a service fee and the minimum amount for an exchange, with plain accessors;
 * @Keep stops code shrinking from removing or renaming them.
 */
package com.drareNix.tingche.depositlibrary.bean;

import androidx.annotation.Keep;

@Keep
public class ExchangeBean {
    private double service_charge;//服务费
    private double min_charge;//兑换需要达到的最低金额

    public double getService_charge() {
        return service_charge;
    }

    public void setService_charge(double service_charge) {
        this.service_charge = service_charge;
    }

    public double getMin_charge() {
        return min_charge;
    }

    public void setMin_charge(double min_charge) {
        this.min_charge = min_charge;
    }
}
