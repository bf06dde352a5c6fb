/*
 * Spaces RecyclerView items vertically by giving each item top and bottom offsets, with a doubled
 * top offset on the first item.
 */
package com.drareNix.tingche.utils.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public VerticalSpaceItemDecoration(final int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With spacing 8, the first item sits 16 from the top edge, and each gap between items is
        // also 16 (8 bottom plus 8 top), so the edge matches the gaps.
        if (parent.getChildLayoutPosition(view) ==0 ) {
            outRect.top = spacing*2;
        }else{
            outRect.top = spacing;
        }

        outRect.bottom = spacing;
    }
}
