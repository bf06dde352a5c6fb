package com.drareNix.tingche.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A RecyclerView whose LoadMoreListener hears that more data is ready. */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onDataReady();
    }

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
