// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener under its shrunk name b.b (not served).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface b {
    /** onLoadMore */
    void a(j refreshLayout);
}
