// Stand-in for the AMap maps SDK's BitmapDescriptor (a renderer; not available here): keeps the view or resource id it was made from, draws nothing.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    View view;
    int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }

    public void recycle() {
        view = null;
        resourceId = 0;
    }
}
