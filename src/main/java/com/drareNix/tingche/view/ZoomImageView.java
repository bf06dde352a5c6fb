/*
 * Feeds every touch to a ScaleGestureDetector, whose onScale multiplies the view's current scale
 * by the pinch factor and clamps the result. Single-pointer events also reach the ImageView's own
 * touch handling.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that two fingers can zoom between its own size and four times that. */
public class ZoomImageView extends ImageView {
    private final ScaleGestureDetector detector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // For example, a scale of 3.5 and a factor of 1.2 give 4.2, which is clamped to 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            super.onTouchEvent(event);
        }
        // Always consumes the event, so the detector keeps receiving the rest of the gesture.
        return true;
    }
}
