/*
 * Draws a thin horizontal line under RecyclerView rows. getItemOffsets reserves dividerHeight
 * pixels below every row, including the last, and onDraw paints a rectangle of the divider color
 * into that gap. The rectangle spans the parent width inside its left and right padding. The
 * colour and height come from resources once, in the constructor.
 */
package com.drareNix.tingche.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareNix.tingche.view.ViewResourceIds;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;

    private int dividerHeight;

    public DividerDecoration(Context context) {
        super();

        this.paint = new Paint();
        this.paint.setColor(context.getResources().getColor(ViewResourceIds.ColorIds.user_center_divide_line));

        this.dividerHeight = context.getResources().getDimensionPixelSize(ViewResourceIds.DimenIds.dimen_1_dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently laid out are visited, so lines follow the visible rows and
        // each is placed at that child's current bottom edge.
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // no divider below the last child
        for (int i = 0; i < childCount - 1; i++){
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, paint);
        }
    }
}
