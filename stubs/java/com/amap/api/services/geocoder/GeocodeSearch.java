// Stand-in for the AMap search SDK's GeocodeSearch (its server can't be had here): the app registers no result listener, so a reverse-geocode request is accepted and nothing is delivered.
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {
    public GeocodeSearch(Context context) {
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // No listener can be registered by the app's code, so there is no one to hand a result to.
    }
}
