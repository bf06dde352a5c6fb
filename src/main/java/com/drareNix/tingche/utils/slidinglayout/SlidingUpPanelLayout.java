package com.drareNix.tingche.utils.slidinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's sliding panel, on the served panel layout. It adds the listener names the app's
 * screens use: setPanelSlideListener and a(b), where b is a listener with short method names.
 * PanelState and PanelSlideListener are the inherited nested types.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        addPanelSlideListener(listener);
    }

    public void a(final b listener) {
        addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                listener.a(panel, slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                listener.a(panel, previousState, newState);
            }
        });
    }

    public interface b {
        void a(View panel, float slideOffset);

        void a(View panel, PanelState previousState, PanelState newState);
    }
}
