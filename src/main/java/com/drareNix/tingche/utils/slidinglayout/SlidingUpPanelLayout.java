package com.drareNix.tingche.utils.slidinglayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's sliding panel, on the served panel layout. It adds the listener setter the app's
 * screens use, setPanelSlideListener. PanelState and PanelSlideListener are the inherited nested
 * types.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        addPanelSlideListener(listener);
    }
}
