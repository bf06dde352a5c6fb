// Stand-in for SmartRefreshLayout 1.x's RefreshLayout under its shrunk name a.j (not served): the type the app's listeners receive.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j extends RefreshLayout {
}
