/*
 * Callback invoked with the PoiItem the user picked from a place search.
 */
package com.drareNix.tingche.callback;

import com.amap.api.services.core.PoiItem;

public interface OnPoiSelectedListener {
    void onPoiSelected(PoiItem poiItem);
}
