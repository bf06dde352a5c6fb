/*
 * A ProgressBar that layouts inflate through its two-argument constructor, with show() as a
 * shortcut to make it visible.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A loading spinner. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
