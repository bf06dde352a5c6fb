// Stand-in for the AMap maps SDK's TextureMapView (a renderer; not available here): the MapView stand-in under this name; it owns one AMap, forwards touches to it and draws nothing.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
