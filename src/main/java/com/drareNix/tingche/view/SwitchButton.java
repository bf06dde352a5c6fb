/*
 * Keeps one on flag that onClick toggles and setToggleOn and setToggleOff set directly. Each
 * change invalidates the view, and onDraw then paints a pill-shaped track in the colour for the
 * flag, with a white knob at the matching end.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap flips it and reports the new state; setToggleOn and setToggleOff set
 * the state without reporting.
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private OnToggleChangedListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        on = true;
        invalidate();
    }

    public void setToggleOff() {
        on = false;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener runs, so the listener receives the new value.
        on = !on;
        invalidate();
        if (listener != null) {
            listener.onToggleChanged(on);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, which rounds the track's ends. The knob centre sits one
        // radius from the right edge when on and from the left edge when off; for example, a 100
        // by 40 view puts it at x 80 or x 20.
        float height = getHeight();
        float radius = height / 2f;
        rect.set(0, 0, getWidth(), height);
        paint.setColor(on ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = on ? getWidth() - radius : radius;
        // Two pixels smaller than the track's radius, so a rim of track colour shows around the
        // knob.
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}
