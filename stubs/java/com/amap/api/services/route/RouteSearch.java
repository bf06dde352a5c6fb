// Stand-in for the AMap search SDK's RouteSearch (its route server can't be had here): computes a straight-line drive path between the two points and delivers it on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * calculateDriveRouteAsyn posts to the main looper a DriveRouteResult with one DrivePath of one
 * DriveStep from one point straight to the other, of length
 * AMapUtils.calculateLineDistance(from, to) in metres; the code is 1000 (success). A query without
 * both points gets a null result and code 1901 (invalid parameter).
 */
public class RouteSearch {
    public static final int DrivingDefault = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnRouteSearchListener l = listener;
                if (l == null) {
                    return;
                }
                FromAndTo ft = query == null ? null : query.fromAndTo;
                if (ft == null || ft.from == null || ft.to == null) {
                    l.onDriveRouteSearched(null, 1901);
                    return;
                }
                float distance = AMapUtils.calculateLineDistance(
                        new LatLng(ft.from.getLatitude(), ft.from.getLongitude()),
                        new LatLng(ft.to.getLatitude(), ft.to.getLongitude()));
                List<DriveStep> steps = new ArrayList<>(Collections.singletonList(new DriveStep(distance, Arrays.asList(ft.from, ft.to))));
                List<DrivePath> paths = new ArrayList<>(Collections.singletonList(new DrivePath(steps)));
                l.onDriveRouteSearched(new DriveRouteResult(paths, ft.from, ft.to), 1000);
            }
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }
}
