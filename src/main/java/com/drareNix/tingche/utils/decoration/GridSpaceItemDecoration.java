/*
 * Sets spacing for items in a RecyclerView grid. Every item gets spacing below it. Items outside
 * the first column also get spacing on their left, so gaps appear only between columns.
 */
package com.drareNix.tingche.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView网格布局item间距设置
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;


    public GridSpaceItemDecoration(final int spacing, final int spanCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.bottom = spacing;

        // With spanCount 3, positions 0, 3 and 6 get left 0 and all other positions get spacing; a
        // spanCount of 0 makes this modulo throw.
        if (parent.getChildLayoutPosition(view) % spanCount == 0)
            outRect.left = 0;
        else
            outRect.left = spacing;
    }
}
