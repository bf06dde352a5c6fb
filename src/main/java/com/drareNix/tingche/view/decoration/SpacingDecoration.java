package com.drareNix.tingche.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This compares against attached children, not adapter positions. Two neighbours end up
        // separated by twice the spacing, e.g. 8 gives 16px.
        if (view != parent.getChildAt(parent.getChildCount() - 1)) {
            outRect.bottom = spacing;
        }

        if (view != parent.getChildAt(0)) {
            outRect.top = spacing;
        }
    }
}
