/*
 * Stacks a header TextView above the subclass's view and hides the header with a negative top
 * margin. onInterceptTouchEvent claims a downward drag once it passes the touch slop with the
 * child at its top. onTouchEvent then moves the header by half the finger's distance and, on
 * release past the header's height, calls startRefreshing. The refreshing and loading flags keep
 * refresh and load-more callbacks from overlapping, and the caller must clear them with the
 * completion methods when its work ends.
 */
package com.drareNix.tingche.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qhzhtc.tingche.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A vertical layout with a header and the refreshable view T. Dragging down while T is at its top
 * shows the header; releasing past the header's height starts a refresh. Subclasses create T and
 * tell whether it is at its top; load-more is up to them.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    private final TextView headerView;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean refreshing;
    private boolean loading;
    private boolean hasMoreData = true;
    private String lastUpdateTime;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = getResources().getDimensionPixelSize(R.dimen.widget_refresh_header_height);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // The header starts fully hidden, with topMargin -headerHeight.
        setHeaderOffset(0);
        // Called from this constructor, before the subclass's own field initializers run. A
        // subclass field set here keeps its value only if it has no initializer.
        refreshableView = createRefreshableView(context, attrs);
        // Zero height with weight 1 lets the child fill whatever space the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
    }

    protected boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        this.scrollLoadEnabled = enabled;
    }

    protected boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /** Records now as the last update, shown in the header while pulling. */
    public void setLastUpdateTime() {
        // Month-day hour:minute in the default locale; until this is first called, the header
        // shows no time.
        lastUpdateTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /** Starts a refresh after delayMillis as if the user had pulled down. */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        // Runs on the UI thread after the delay; if a refresh is already under way,
        // startRefreshing ignores it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // Clears the flag and hides the header, so dragging can start again.
        refreshing = false;
        setHeaderOffset(0);
    }

    public void onPullUpRefreshComplete() {
        // Until this runs, startLoading refuses every further load-more.
        loading = false;
    }

    /** Ends a refresh and a load-more alike. */
    public void onRefreshComplete() {
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
    }

    public void stopRefreshing() {
        // Also clears loading, the same as stopLoading does.
        onRefreshComplete();
    }

    public void stopLoading() {
        onRefreshComplete();
    }

    private void startRefreshing() {
        // Guard so that one refresh gives exactly one onPullDownToRefresh call, however it was
        // started.
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.setText(R.string.widget_refresh_refreshing);
        // The header stays fully shown while the refresh runs.
        setHeaderOffset(headerHeight);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    /** Called by subclasses when the end of T is reached or pulled. */
    protected void startLoading() {
        // No load-more during a refresh, while one is pending, or after setHasMoreData(false).
        if (loading || refreshing || !hasMoreData) {
            return;
        }
        loading = true;
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    /** The header is shown by giving it a negative top margin of (height - offset). */
    private void setHeaderOffset(int offset) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        // Clamped at 0, so the header never moves past its full height. Example with headerHeight
        // 120: offset 50 gives margin -70, and offset 200 gives 0.
        params.topMargin = Math.min(0, offset - headerHeight);
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled, every touch goes to the child.
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Each gesture starts unclaimed.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop claims the gesture, and only while the
                // child is at its top; upward moves stay with the child.
                if (event.getY() - downY > touchSlop && isReadyForPullDown()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // The header moves at half the finger's distance and never goes negative. Example: a 300
        // px drag gives offset 150, which is past a 120 px header, so the release text shows.
        int offset = (int) Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                headerView.setText(offset >= headerHeight ? R.string.widget_refresh_release : R.string.widget_refresh_pull);
                if (lastUpdateTime != null) {
                    headerView.append("  " + lastUpdateTime);
                }
                setHeaderOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a real lift past the header height refreshes; a cancel or a short pull
                // snaps the header back.
                if (offset >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefreshing();
                } else {
                    setHeaderOffset(0);
                }
                return true;
            default:
                return true;
        }
    }
}
