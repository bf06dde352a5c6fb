package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view the park screens use for their icon buttons. */
public class IconfontTextView extends TextView {

    public IconfontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
