/*
 * Launches the navigation screen through ARouter, passing the end point and an optional start
 * point as parcelables in a bundle.
 */
package com.drareNix.tingche.utils.maputils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.model.NaviLatLng;

/**
 * 打开导航界面（/app/AMapNaviActivity）：eNode 为终点，sNode 为起点（没有时从当前位置出发）。
 */
public class NaviHelper {
    private final Activity activity;

    public NaviHelper(Activity activity) {
        this.activity = activity;
    }

    public void startNavi(NaviLatLng end) {
        startNavi(null, end);
    }

    public void startNavi(NaviLatLng start, NaviLatLng end) {
        Bundle bundle = new Bundle();
        // With no start the sNode key is left out entirely rather than stored as null.
        if (start != null) {
            bundle.putParcelable("sNode", start);
        }
        bundle.putParcelable("eNode", end);
        ARouter.getInstance().build("/app/AMapNaviActivity").with(bundle).navigation(activity);
    }
}
