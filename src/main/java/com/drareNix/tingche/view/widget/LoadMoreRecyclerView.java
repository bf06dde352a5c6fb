package com.drareNix.tingche.view.widget;

/** Holds the LoadMoreListener of the home screen, which hears that more data is ready. */
public class LoadMoreRecyclerView {

    public interface LoadMoreListener {
        void onDataReady();
    }
}
