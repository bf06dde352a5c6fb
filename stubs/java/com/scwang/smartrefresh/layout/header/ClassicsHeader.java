// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served): a small view with a title text; the setters the app calls keep their values.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView title;
    private float timeTextSize = 12f;
    private float progressSize = 20f;
    private float drawableMarginRight = 20f;
    private float arrowSize = 20f;
    private int finishDuration = 500;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setText("下拉可以刷新");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shrunk name of setTextSizeTitle(float), in sp. */
    public ClassicsHeader b(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Shrunk name of setDrawableMarginRight(float), in dp. */
    public ClassicsHeader c(float margin) {
        this.drawableMarginRight = margin;
        return this;
    }

    /** Shrunk name of setDrawableArrowSize(float), in dp. */
    public ClassicsHeader d(float size) {
        this.arrowSize = size;
        return this;
    }

    /** Shrunk name of setFinishDuration(int), in ms. */
    public ClassicsHeader d(int duration) {
        this.finishDuration = duration;
        return this;
    }

    /** Shrunk name of setTextSizeTime(float), in sp. */
    public ClassicsHeader a(float size) {
        this.timeTextSize = size;
        return this;
    }

    /** Shrunk name of setDrawableProgressSize(float), in dp. */
    public ClassicsHeader e(float size) {
        this.progressSize = size;
        return this;
    }

    /** Shrunk name of setAccentColor(int): the title colour. */
    public ClassicsHeader a(int color) {
        title.setTextColor(color);
        return this;
    }
}
