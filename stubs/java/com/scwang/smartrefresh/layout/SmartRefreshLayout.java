// Stand-in for SmartRefreshLayout 1.x (not served): a small working replacement without animation; it lays out its content full size and keeps the refresh/load-more listeners and state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Every child is laid out over the whole inner area (the content is the child from the layout
 * file). The header and footer made by the default creators are kept but not shown.
 * A refresh starts with autoRefresh() / h() or with a downward drag of at least 64 dp while the
 * content is at its top; a load-more starts with an upward drag of at least 64 dp while the content
 * is at its end (load-more enabled, more data, nothing running). The listener is called on the main
 * thread (posted to the main looper). The state ends with finishRefresh / finishLoadMore /
 * g() (finishLoadMoreWithNoMoreData), and h(boolean) (setNoMoreData) / b(boolean)
 * (setEnableLoadMore) keep their flags.
 */
public class SmartRefreshLayout extends ViewGroup implements j {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private static final float DRAG_DP = 64f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private d refreshListener;
    private b loadMoreListener;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColorIds;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableLoadMore = true;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    // ---- listeners ----

    /** Shrunk name of setOnRefreshListener. */
    public SmartRefreshLayout a(d listener) {
        refreshListener = listener;
        return this;
    }

    /** Shrunk name of setOnLoadMoreListener. */
    public SmartRefreshLayout a(b listener) {
        loadMoreListener = listener;
        return this;
    }

    // ---- refresh ----

    /** Starts a refresh: the refresh listener is called on the main thread. False while one is running. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.a_(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** Shrunk name of autoRefresh. */
    public boolean h() {
        return autoRefresh();
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        return this;
    }

    // ---- load more ----

    private boolean startLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData) {
            return false;
        }
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.a(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    /** Shrunk name of finishLoadMoreWithNoMoreData. */
    public SmartRefreshLayout g() {
        loading = false;
        noMoreData = true;
        return this;
    }

    /** Shrunk name of setNoMoreData. */
    public SmartRefreshLayout h(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            loading = false;
        }
        return this;
    }

    /** Shrunk name of setEnableLoadMore. */
    public SmartRefreshLayout b(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Shrunk name of setPrimaryColorsId(int...): kept, nothing is drawn with them. */
    @Override
    public RefreshLayout c(int... colorIds) {
        primaryColorIds = colorIds;
        return this;
    }

    // ---- header and footer (kept, not shown) ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
        }
        if (footer == null && footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
        }
    }

    // ---- drag gestures ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                float limit = DRAG_DP * getResources().getDisplayMetrics().density;
                View content = content();
                if (dy >= limit && (content == null || !content.canScrollVertically(-1))) {
                    autoRefresh();
                } else if (-dy >= limit && (content == null || !content.canScrollVertically(1))) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    // ---- layout: every child over the whole inner area ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxW = Math.max(maxW, child.getMeasuredWidth());
            maxH = Math.max(maxH, child.getMeasuredHeight());
        }
        int w = resolveSize(Math.max(maxW + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        int h = resolveSize(Math.max(maxH + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int innerW = Math.max(0, w - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, h - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
