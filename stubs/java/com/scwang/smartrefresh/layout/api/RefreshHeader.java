// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served): marks a view usable as the refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
