/*
 * Pairs a price string with a boolean selection flag that stays false until setSelect is called.
 */
package com.drareNix.tingche.payment.data.bean;

import androidx.annotation.Keep;

@Keep
public class Prices {
    private String price;
    private boolean select;

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
