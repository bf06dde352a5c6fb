package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's refresh layout. Its own member a(int, boolean) ends the running refresh (page 1 and
 * below) or load-more (later pages) with the given result.
 */
public class BaseSmartRefreshLayout extends SmartRefreshLayout {

    public BaseSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(int page, boolean success) {
        if (page <= 1) {
            finishRefresh(success);
        } else {
            finishLoadMore(success);
        }
    }
}
