/*
 * Route extras are read in initContent. If a "routePlanNode" bundle is present it replaces the
 * extras, and top-level sNode or eNode are then ignored. Without eNode the screen closes at once.
 * The straight-line distance from the start, or from the current location, is shown as text. The
 * lifecycle methods forward to AMapNaviView, which needs onCreate before them.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.maputils.DistanceFormatter;
import com.qhzhtc.tingche.R;

import java.util.Locale;

/**
 * 导航：终点 eNode，起点 sNode（没有时为当前位置），两者在附加数据里或在其中的 "routePlanNode" 里。
 */
@Route(path = "/app/AMapNaviActivity")
public class AMapNaviActivity extends BaseActivity {
    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_amap_navi);
        // The navi view must receive onCreate before the onResume, onPause and onDestroy calls
        // forwarded below.
        mAMapNaviView.onCreate(savedState);
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.navi_title));
        Bundle nodes = getIntent().getExtras();
        if (nodes != null && nodes.getBundle("routePlanNode") != null) {
            nodes = nodes.getBundle("routePlanNode");
        }
        // The cast throws if sNode or eNode holds a parcelable of another type.
        NaviLatLng start = nodes == null ? null : (NaviLatLng) nodes.getParcelable("sNode");
        NaviLatLng end = nodes == null ? null : (NaviLatLng) nodes.getParcelable("eNode");
        if (end == null) {
            finish();
            return;
        }
        // Without sNode, AppInfo's stored location is the start.
        LatLng from = start == null ? AppInfo.getInstance().getLatLng() : new LatLng(start.getLatitude(), start.getLongitude());
        // calculateLineDistance returns straight-line metres as a float, not road distance; the
        // cast truncates, so 1234.9 becomes 1234.
        int distance = (int) AMapUtils.calculateLineDistance(from, new LatLng(end.getLatitude(), end.getLongitude()));
        TextView distanceText = (TextView) findViewById(R.id.navi_distance);
        // The default locale is used, so the text follows the device language.
        distanceText.setText(String.format(Locale.getDefault(), getString(R.string.distance_for_user), DistanceFormatter.format(distance)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view may still be null if initContent returned early or never bound it, hence the
        // checks in all three lifecycle methods.
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
    }
}
