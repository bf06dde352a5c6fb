package com.drareNix.tingche.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drareNix.tingche.view.widget.ViewRecycler;

/**
 * PagerAdapter that keeps removed page views in a ViewRecycler by view type and hands them back
 * when new pages are built.
 */
public abstract class RecyclePagerAdapter extends PagerAdapter{

    private final ViewRecycler recycler;

    public RecyclePagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * This runs getViewTypeCount during construction, before subclass fields are set, so an
     * override must not depend on them.
     */
    RecyclePagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        recycler.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Subclasses should override this to help us with view recycling
     * @param position  The adapter position
     * @return The type of view for this position in the adapter; -1 means the view is not recycled
     */
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Called when the view is being instantiated--the implementation should
     * fill the current ({@code convertView==null}) or re-use views ({@code convertView != null})
     *
     * @param position The adapter position to fill, may not match {@code convertView}'s position
     * @param convertView A recycled view, or null
     * @param container The container the view is added to
     * @return A completed view
     */
    public abstract View getItemView(int position, View convertView, ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // getItemViewType must return the same type for a position here as in instantiateItem.
        // Type -1 views are dropped, not recycled.
        int type = getItemViewType(position);
        if (type != -1)
            recycler.recycle(view, position, type);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view;
        int type = getItemViewType(position);

        if (type == -1) {
            view = getItemView(position, null, container);
        } else {
            // Whatever the recycler returns for this type is handed to getItemView to refill for
            // the new position.
            view = recycler.obtain(position, type);
            view = getItemView(position, view, container);
        }

        container.addView(view);
        return view;
    }

    /**
     * The page key returned by instantiateItem is the view itself.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override
    public void notifyDataSetChanged() {
        // Views built for the old data are discarded so they are not reused after a data change.
        recycler.clear();
        super.notifyDataSetChanged();
    }
}
