/*
 * Picks a destination from the map centre and hands a start and end pair to the driving-route
 * screen. The map opens over the stored location. When the user taps go, the camera target becomes
 * the end point and the stored location becomes the start. Both points are serialized to JSON
 * inside a MapBournBean passed as "mapbourn", and the MapView lifecycle calls are forwarded from
 * the activity's own.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.qhzhtc.tingche.R;

import java.util.Locale;

/**
 * 路线规划：从我的位置出发，移动地图让中心点落在目的地上，点“到这里去”查看驾车路线（RouteDivideActivity）。
 */
public class NavigationActivity extends BaseActivity {
    private MapView mapView;
    private AMap aMap;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_navigation);
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.route_plan_title));
        mapView = (MapView) findViewById(R.id.navigation_map);
        mapView.onCreate(savedState);
        aMap = mapView.getMap();
        // Zoom 15 with tilt and bearing 0 centres the map on the stored location, so start and end
        // coincide until the user pans.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(AppInfo.getInstance().getLatLng(), 15F, 0, 0)));
        findViewById(R.id.navigation_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoute();
            }
        });
    }

    private void showRoute() {
        LatLng me = AppInfo.getInstance().getLatLng();
        // The destination is whatever point the map is centred on when go is tapped.
        LatLng target = aMap.getCameraPosition().target;
        // 起点 id 为 WDPOITEM 表示“我的位置”
        PoiItem start = new PoiItem("WDPOITEM", new LatLonPoint(me.latitude, me.longitude), getString(R.string.route_my_location), "");
        PoiItem end = new PoiItem("", new LatLonPoint(target.latitude, target.longitude), getString(R.string.route_map_point),
                String.format(Locale.getDefault(), "%.6f, %.6f", target.latitude, target.longitude));
        MapBournBean bourn = new MapBournBean();
        // Each PoiItem is stored as a Gson JSON string rather than as an object.
        bourn.setCurrentPoiItem(JsonParser.getGson().toJson(start));
        bourn.setTargetPoiItem(JsonParser.getGson().toJson(end));
        Intent intent = new Intent(this, RouteDivideActivity.class);
        IntentUtils.putExtra(intent, "mapbourn", bourn);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the host's resume, pause and destroy calls; pause and destroy
        // reach it before super.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
