/*
 * Adds nothing to RecyclerView. Its only constructor takes the attributes, so it is created by
 * layout inflation.
 */
package com.drareNix.tingche.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The report list's RecyclerView. */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
