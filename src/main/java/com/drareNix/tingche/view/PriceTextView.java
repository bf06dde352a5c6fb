package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows an amount of money with the yuan sign. */
public class PriceTextView extends TextView {

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(String price) {
        setText("\u00a5" + (price == null ? "0" : price));
    }
}
