package com.drareNix.tingche.view.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Keeps removed pager views by view type and hands them back for reuse. */
public class ViewRecycler {
    private List<List<View>> scraps = new ArrayList<>();

    public void setViewTypeCount(int count) {
        scraps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            scraps.add(new ArrayList<View>());
        }
    }

    /** A kept view of type, or null when there is none. */
    public View obtain(int position, int type) {
        if (type < 0 || type >= scraps.size() || scraps.get(type).isEmpty()) {
            return null;
        }
        List<View> views = scraps.get(type);
        return views.remove(views.size() - 1);
    }

    public void recycle(View view, int position, int type) {
        if (type >= 0 && type < scraps.size()) {
            scraps.get(type).add(view);
        }
    }

    public void clear() {
        for (List<View> views : scraps) {
            views.clear();
        }
    }
}
