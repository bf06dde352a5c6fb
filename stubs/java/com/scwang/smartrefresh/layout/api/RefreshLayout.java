// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (not served): the member the app calls on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Shrunk name of setPrimaryColorsId(int...). */
    RefreshLayout c(int... colorIds);
}
