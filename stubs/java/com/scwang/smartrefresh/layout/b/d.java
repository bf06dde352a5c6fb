// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener under its shrunk name b.d (not served).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    /** onRefresh */
    void a_(j refreshLayout);
}
