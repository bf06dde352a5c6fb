// Stand-in for the AMap search SDK's PoiSearch (its POI server can't be had here): searches the places of the data file lhasa-pois.json (stubs/resources, beside this package) and delivers the result on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * searchPOIAsyn posts to the main looper a PoiResult of the data file's places whose title or type
 * word contains the query's keyword and which lie within the bound's radius of its centre
 * (AMapUtils.calculateLineDistance), nearest first; the code is 1000 (success). The query's
 * category and city are kept; every place of the file lies in Lhasa.
 */
public class PoiSearch {
    /** The data file's places, read once. */
    private static final Place[] PLACES = places();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener l = listener;
                if (l == null) {
                    return;
                }
                LatLng centre = new LatLng(bound.center.getLatitude(), bound.center.getLongitude());
                List<Place> found = new ArrayList<>();
                for (Place place : PLACES) {
                    if ((place.title.contains(query.keyword) || place.type.contains(query.keyword))
                            && place.distanceTo(centre) <= bound.radius) {
                        found.add(place);
                    }
                }
                found.sort(Comparator.comparingDouble(place -> place.distanceTo(centre)));
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (Place place : found) {
                    pois.add(new PoiItem(place.id, new LatLonPoint(place.lat, place.lng), place.title, place.snippet));
                }
                l.onPoiSearched(new PoiResult(pois), 1000);
            }
        });
    }

    private static Place[] places() {
        try (Reader in = new InputStreamReader(PoiSearch.class.getResourceAsStream("lhasa-pois.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Place[].class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A place of the data file: its title, address (the snippet), type word and position. */
    private static class Place {
        String id;
        String title;
        String snippet;
        String type;
        double lat;
        double lng;

        float distanceTo(LatLng centre) {
            return AMapUtils.calculateLineDistance(centre, new LatLng(lat, lng));
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        final String keyword;
        final String ctgr;
        final String city;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.ctgr = ctgr;
            this.city = city;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
