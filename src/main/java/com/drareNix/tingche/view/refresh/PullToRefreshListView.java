/*
 * Supplies a ListView with a non-selectable footer row for the pull-to-refresh layout. It reports
 * when the list is at its top for pull-down, and starts load-more from scroll-state changes when
 * the end is in view. setHasMoreData keeps the footer text in step with the base flag.
 */
package com.drareNix.tingche.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.qhzhtc.tingche.R;

/**
 * Pull-to-refresh ListView. Its footer row shows the load-more state; with scroll loading on,
 * reaching the last row loads more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    /**
     * Assigned inside the base constructor through createRefreshableView, so it must have no
     * initializer, or the initializer would overwrite it afterwards.
     */
    private TextView footerView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.widget_refresh_header_height));
        footerView.setText(R.string.widget_refresh_loading);
        // Passing false makes the footer unselectable, so tapping it triggers no item click.
        listView.addFooterView(footerView, null, false);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        // An empty list counts as being at its top.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // The list is at its top when row 0 is shown and not scrolled above the padding.
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    public View getFooterLoadingLayout() {
        return footerView;
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {
        super.setHasMoreData(hasMoreData);
        footerView.setText(hasMoreData ? R.string.widget_refresh_loading : R.string.widget_refresh_no_more);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checks only when scrolling stops. The count includes the footer row, so the condition
        // holds once the footer is the last visible row.
        if ((isScrollLoadEnabled() || isPullLoadEnabled()) && scrollState == SCROLL_STATE_IDLE
                && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
