// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served): marks a view usable as the load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
