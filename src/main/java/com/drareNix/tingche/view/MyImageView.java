/*
 * An ImageView that reports its measured size to an optional listener after each measure pass.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 带有测量信息监听的ImageView
 */
public class MyImageView extends AppCompatImageView {
    private MyImageView.OnMeasureListener measureListener;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure, so the reported values are the final ones for this pass. The
        // framework can measure a view more than once per layout, so the listener may fire
        // repeatedly.
        if (null != measureListener) {
            measureListener.onMeasured(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setOnMeasureListener(MyImageView.OnMeasureListener listener) {
        this.measureListener = listener;
    }

    public interface OnMeasureListener {
        void onMeasured(int width, int height);
    }
}
