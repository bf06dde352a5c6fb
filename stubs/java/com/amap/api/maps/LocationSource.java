// Stand-in for the AMap maps SDK's LocationSource (the SDK is not available here): the interface the map calls to start and stop a location feed.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
