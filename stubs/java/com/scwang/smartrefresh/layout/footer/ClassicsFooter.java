// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served): a small view with a title text; the setters the app calls keep their values.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final TextView title;
    private float drawableMarginRight = 20f;
    private float arrowSize = 20f;
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setText("上拉加载更多");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shrunk name of setTextSizeTitle(float), in sp. */
    public ClassicsFooter b(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Shrunk name of setDrawableMarginRight(float), in dp. */
    public ClassicsFooter c(float margin) {
        this.drawableMarginRight = margin;
        return this;
    }

    /** Shrunk name of setDrawableArrowSize(float), in dp. */
    public ClassicsFooter d(float size) {
        this.arrowSize = size;
        return this;
    }

    /** Shrunk name of setFinishDuration(int), in ms. */
    public ClassicsFooter d(int duration) {
        this.finishDuration = duration;
        return this;
    }
}
