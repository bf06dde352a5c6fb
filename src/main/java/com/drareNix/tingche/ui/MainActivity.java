/*
 * Shows a map of parking lots around the user, groups them into clusters, and opens a slide-up
 * detail panel for one lot with prices, free spaces and a grid of car entries. initContent binds
 * views, attaches MainPresenter and schedules initMap, which makes the main map use this activity
 * as its location source and then inflates a stub holding a second map for the panel. The first
 * usable location fix centers the camera and asks the presenter for nearby lots, and the show
 * callbacks fill parkList, the panel and the grid. Camera moves reload lots after 500 m of
 * dragging, or else re-cluster.
 */
package com.drareNix.tingche.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.callback.OnBoolResultListener;
import com.drareNix.tingche.contract.ParkEntityContract;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.MapParkDetain;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.entity.MapParkingListResult;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.presenter2.mainpresenter.MainPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.service.NotificatService;
import com.drareNix.tingche.service.TimerService;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AppManager;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.LocationUtils;
import com.drareNix.tingche.utils.ParkingResourceMapper;
import com.drareNix.tingche.utils.PermissionUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.TextSpanUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.utils.maputils.ClusterClickListener;
import com.drareNix.tingche.utils.maputils.ClusterDataListener;
import com.drareNix.tingche.utils.maputils.ClusterItem;
import com.drareNix.tingche.utils.maputils.ClusterManager;
import com.drareNix.tingche.utils.maputils.DistanceFormatter;
import com.drareNix.tingche.utils.maputils.MarkerViewFactory;
import com.drareNix.tingche.view.MapContainer;
import com.drareNix.tingche.view.MyGridView;
import com.drareNix.tingche.view.popupwindow.SexPopupWindow;
import com.drareNix.tingche.utils.slidinglayout.SlidingUpPanelLayout;
import com.qhzhtc.tingche.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/MainActivity")
public class MainActivity extends BaseMvpActivity<MainPresenter> implements AMapLocationListener,
        AMap.OnCameraChangeListener, LocationSource, ParkEntityContract.View2,
        ClusterDataListener, ClusterClickListener {

    /**
     * Picks the detail-marker icon from a flag: exactly "1" gets one drawable and every other
     * value gets the other. str must be non-null because equals is called on it.
     */
    private BitmapDescriptor getFlagIcon(String str) {
        return str.equals("1")
                ? BitmapDescriptorFactory.fromResource(com.amap.api.navi.R.drawable.navi_header_bg_l)
                : BitmapDescriptorFactory.fromResource(com.amap.api.navi.R.drawable.navi_icon_common_bg_day);
    }

    /**
     * Builds the style of the own-location dot, with a highlightColor stroke 2 px wide and a
     * shadowColor accuracy circle. activate passes true before the first fix and onLocationChanged
     * passes false after each successful fix.
     */
    private MyLocationStyle createLocationStyle(boolean awaitingFirstFix) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(highlightColor);
        myLocationStyle.strokeWidth(2.0f);
        myLocationStyle.radiusFillColor(shadowColor);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // In AMap, LOCATION_TYPE_LOCATION_ROTATE also moves the camera to each fix. The NO_CENTER
        // variant leaves the camera where the user put it, so later fixes stop pulling the map
        // away from a drag.
        if (awaitingFirstFix) {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        } else {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        }
        return myLocationStyle;
    }

    /**
     * Opens the navigation screen with only an end node, "eNode". On API 23+ without
     * READ_PHONE_STATE, the first call asks for it with request code 2 and returns.
     * onRequestPermissionsResult then calls this again with targetNode, and because
     * permissionRequested stays true it only toasts and carries on navigating.
     */
    private void startNavigation(NaviLatLng naviLatLng) {
        if (Build.VERSION.SDK_INT >= 23 && !hasPhoneStatePermission()) {
            if (!this.permissionRequested) {
                this.permissionRequested = true;
                requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 2);
                return;
            }
            Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
        }
        // A null node ends the call here, after any permission handling.
        if (naviLatLng == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("eNode", naviLatLng);
        ARouter.getInstance().build("/app/AMapNaviActivity").with(bundle).navigation();
    }

    /**
     * Starts a two-point route by handing sNode and eNode inside a "routePlanNode" bundle to
     * AMapNaviActivity.
     */
    private void launchNaviActivity(NaviLatLng naviLatLng, NaviLatLng naviLatLng2) {
        if (this.overlayLayout != null) {
            this.overlayLayout.setVisibility(View.GONE);
        }
        // Same permission flow as startNavigation, but it also keeps the start node in
        // pendingStartNode. The request-code-2 result then replays this call with that node and
        // targetNode as the end.
        if (Build.VERSION.SDK_INT >= 23 && !hasPhoneStatePermission()) {
            if (!this.permissionRequested) {
                this.permissionRequested = true;
                this.pendingStartNode = naviLatLng;
                requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, 2);
                return;
            }
            Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
        }
        // Both ends are required, so a missing start or end quietly does nothing.
        if (naviLatLng == null || naviLatLng2 == null) {
            return;
        }
        Intent intent = new Intent(this, AMapNaviActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("sNode", naviLatLng);
        bundle.putParcelable("eNode", naviLatLng2);
        IntentUtils.putExtra(intent, "routePlanNode", bundle);
        startActivity(intent);
    }

    /**
     * Runs PermissionUtils' check and opens cls only when the result is granted; a denial does
     * nothing here.
     */
    private void startActivityWithPermission(final Class<?> cls) {
        PermissionUtils.checkPermission(this.activityContext, new OnBoolResultListener() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    MainActivity.this.navigateTo(cls);
                }
            }
        });
    }

    private View createMarkerView(MapPark mapPark) {
        return MarkerViewFactory.createView(this, mapPark);
    }

    /**
     * Fills the detail panel for mapPark, then moves the panel map to the lot and expands the
     * sheet. It needs AppInfo to hold a location and needs lat/lng that parse as doubles.
     */
    private void showParkDetail(MapPark mapPark) {
        this.parkNameText.setText(mapPark.getCname());
        // Straight-line distance in meters from the stored user position, cut to an int, so 1234.9
        // m is passed to DistanceFormatter as 1234.
        int calculateLineDistance = (int) AMapUtils.calculateLineDistance(AppInfo.getInstance().getLatLng(), new LatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng())));
        this.distanceText.setText(DistanceFormatter.format(calculateLineDistance));
        this.parkTypeText.setText(mapPark.getCtype());
        this.surplusText.setText(mapPark.getUsable() + "");
        // The literal text "null" is treated like a missing address, so it falls back to the
        // no_address_text resource.
        if (mapPark.getXxdz() == null || "null".equals(mapPark.getXxdz()) || "".equals(mapPark.getXxdz())) {
            this.addressText.setText(getResources().getString(R.string.no_address_text));
        } else {
            this.addressText.setText(mapPark.getXxdz() + "");
        }
        this.totalText.setText(mapPark.getTotalNumber());
        if (!StringUtils.isEmpty(mapPark.getMax_price())) {
            this.highPriceText.setText(mapPark.getMax_price() + getResources().getString(R.string.yuan));
        }
        if (!StringUtils.isEmpty(mapPark.getFist_price())) {
            this.startPriceText.setText(mapPark.getFist_price() + getResources().getString(R.string.yuan));
        }
        if (!StringUtils.isEmpty(mapPark.getFree_time())) {
            this.freeTimeText.setText(mapPark.getFree_time() + getResources().getString(R.string.minute));
        }
        // A result of 0 keeps the raw ctype already set above, and 1 also shows the raw ctype. Any
        // other value is used as a string resource id.
        int parkingTypeName = ParkingResourceMapper.getInstance().getParkingTypeName(mapPark.getCtype());
        if (parkingTypeName != 0) {
            if (parkingTypeName == 1) {
                this.parkTypeText.setText(mapPark.getCtype());
            } else {
                this.parkTypeText.setText(getResources().getString(parkingTypeName));
            }
        }
        // moveToPark clears the panel map and places this lot's marker before the sheet expands,
        // and the scroll view goes back to the top for the new lot.
        moveToPark(mapPark);
        this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        this.listRecyclerView.smoothScrollTo(0, 0);
        // The span helpers run after setText because they restyle whatever text the view holds at
        // that moment.
        TextSpanUtils.setTwoSizeSuffix(this, this.totalText, 0);
        TextSpanUtils.setTwoSizeSuffix(this, this.highPriceText, 1);
        TextSpanUtils.setTwoSizeSuffix(this, this.startPriceText, 1);
        TextSpanUtils.setTwoSizeSuffix(this, this.freeTimeText, 2);
        if (!StringUtils.isEmpty(mapPark.getPriceDesc())) {
            this.priceRuleText.setText(mapPark.getPriceDesc());
        } else {
            this.priceRuleText.setText(getResources().getString(R.string.parking_price_rule_is_null));
        }
    }

    /**
     * Raw screen point of the last touch-down on the main map. onCameraChangeFinish overwrites it
     * with upPoint after each camera move, so a move without a new touch adds no distance.
     */
    private Point downPoint = new Point();
    /**
     * Null until the first successful fix, so before then onCameraChangeFinish skips the
     * reverse-geocode request.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Needs to run once, because inflating a ViewStub a second time throws. The panel views below
     * can only be looked up after the stub is inflated, so they stay null until initMap has run.
     */
    private void initDetailViews() {
        this.viewStub.inflate();
        this.mapContainer = (MapContainer) findViewById(R.id.mapContainer);
        this.mapView = (TextureMapView) findViewById(R.id.mapview);
        this.parkNameText = (TextView) findViewById(R.id.cname);
        this.distanceText = (TextView) findViewById(R.id.juli);
        this.parkTypeText = (TextView) findViewById(R.id.parkType);
        this.addressText = (TextView) findViewById(R.id.parkAddress);
        this.surplusText = (TextView) findViewById(R.id.surplus);
        this.routeLayout = (LinearLayout) findViewById(R.id.routeLayout);
        this.navLayout = (LinearLayout) findViewById(R.id.navlayout);
        this.totalText = (TextView) findViewById(R.id.parkTotal);
        this.highPriceText = (TextView) findViewById(R.id.hightPrice);
        this.startPriceText = (TextView) findViewById(R.id.startprice);
        this.freeTimeText = (TextView) findViewById(R.id.freetime);
        this.defaultText = (TextView) findViewById(R.id.defaultText);
        this.gridView = (MyGridView) findViewById(R.id.gridView);
        // The map container is given the panel's scroll view.
        this.mapContainer.setScrollView(this.listRecyclerView);
        this.priceRuleText = (TextView) findViewById(R.id.parking_price_rule);
        initMapAndListeners();
    }

    /**
     * Sets up the second map in the detail panel, called containerMap, and the panel's route and
     * navigation buttons.
     */
    private void initMapAndListeners() {
        // The AMap map view must get onCreate before getMap is used; savedState is the state
        // bundle passed to it.
        this.mapView.onCreate(this.savedState);

        if (this.containerMap == null) {
            this.containerMap = this.mapView.getMap();
        }
        // The panel map shows no own-location dot and no zoom buttons, and its zoom is limited to
        // 10..20.
        this.containerMap.getUiSettings().setZoomControlsEnabled(false);
        this.containerMap.setMyLocationEnabled(false);
        this.containerMap.setMaxZoomLevel(20);
        this.containerMap.setMinZoomLevel(10);
        this.containerMap.moveCamera(CameraUpdateFactory.zoomTo(3));
        this.containerMap.setMyLocationStyle(createLocationStyle(false));
        // Both panel buttons read selectedPark, so they assume a lot has been chosen before the
        // panel is used.
        this.routeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, RouteActivity.class);
                IntentUtils.putExtra(intent, "mapPark", MainActivity.this.selectedPark);
                MainActivity.this.startActivity(intent);
            }
        });
        this.navLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the selected lot's coordinates into targetNode, so a permission result
                // with code 2 can replay the same destination.
                MainActivity.this.targetNode = new NaviLatLng(Double.parseDouble(MainActivity.this.selectedPark.getLat()), Double.parseDouble(MainActivity.this.selectedPark.getLng()));
                MainActivity.this.startNavigation(MainActivity.this.targetNode);
            }
        });
    }

    /**
     * Asks for continuous high-accuracy fixes with GPS first, one every 2000 ms, with a 30 s
     * network timeout. Address lookup is on because the first fix's address is shown in
     * tv_location.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setGpsFirst(true);
        aMapLocationClientOption.setHttpTimeOut(30000);
        aMapLocationClientOption.setInterval(2000);
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setOnceLocation(false);
        aMapLocationClientOption.setOnceLocationLatest(false);
        return aMapLocationClientOption;
    }

    private boolean hasPhoneStatePermission() {
        // Checks the permission for this app's own package through PackageManager.
        return getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Last camera zoom, written in onCameraChangeFinish. onClustersUpdated loads detail markers
     * only when it is above 18.
     */
    private float zoomLevel = 16.0f;
    private boolean trafficEnabled = false;
    /**
     * Filter codes handed to ClusterManager.setData: "c", "d" and "8" are toggled by the three
     * filter buttons, and the "cklx" intent extra can add one at start.
     */
    private List<String> selectedFilters;
    /**
     * Current map center, updated by the first fix, by activate and after each camera move;
     * reloads after a long drag use it.
     */
    private LatLng centerLatLng;
    /**
     * Meters dragged since the last reload, added up over camera moves and reset to 0 once it
     * passes 500.
     */
    private int moveDistance = 0;
    /**
     * Raw screen point of the last touch-up on the main map.
     */
    private Point upPoint = new Point();


    /**
     * Each cluster is drawn as the marker view of its first lot.
     */
    @Override
    public BitmapDescriptor getClusterBitmap(ClusterItem clusterItem) {
        return BitmapDescriptorFactory.fromView(createClusterView(clusterItem));
    }

    /**
     * On API 23+ collects whichever of five runtime permissions are not yet granted, and asks for
     * all of them in one request with code 0. Only when nothing is missing does it check that
     * location services are on; below API 23 the list stays empty and it goes straight to that
     * check.
     */
    private void checkAndRequestPermissions() {
        List<String> requestList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this.activityContext.getApplicationContext(), "android.permission.READ_SMS") != PackageManager.PERMISSION_GRANTED) {
                requestList.add("android.permission.READ_SMS");
            }
            if (ContextCompat.checkSelfPermission(this.activityContext.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (ContextCompat.checkSelfPermission(this.activityContext.getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                requestList.add("android.permission.CAMERA");
            }
            if (ContextCompat.checkSelfPermission(this.activityContext.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                requestList.add("android.permission.ACCESS_FINE_LOCATION");
            }
            if (ContextCompat.checkSelfPermission(this.activityContext.getApplicationContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                requestList.add("android.permission.READ_PHONE_STATE");
            }
        }
        // When every permission comes back granted, onRequestPermissionsResult calls this method
        // again, so the GPS check runs on that second pass.
        if (!requestList.isEmpty()) {
            ActivityCompat.requestPermissions(this, (String[]) requestList.toArray(new String[requestList.size()]), 0);
        } else if (!LocationUtils.isLocationEnabled(getApplicationContext())) {
            // The first button only closes the dialog, and the second opens the system location
            // settings.
            showGpsDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // open the system location settings
                    Intent intent = new Intent();
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    intent.setFlags(268435456);
                    MainActivity.this.startActivity(intent);
                }
            });
        }
    }

    /**
     * Made when the activity is constructed, on the main thread, so initMap runs on the UI thread.
     */
    private final MainActivity.ActivityHandler handler = new MainActivity.ActivityHandler(this);

    /**
     * Keeps only a weak reference, so a queued message does not hold the activity. onDestroy
     * removes pending messages.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<MainActivity> activityRef;

        private ActivityHandler(MainActivity mainActivity) {
            this.activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message 1 is the one InitTimerTask sends, and it triggers the one-time initMap.
            if (message.what == 1) {
                this.activityRef.get().initMap();
            }
        }
    }

    /**
     * Used only as a Runnable through handler.postDelayed, not through a Timer. run() therefore
     * executes on the main thread and posts message 1, so initMap runs one message later.
     */
    private class InitTimerTask extends TimerTask {
        private InitTimerTask() {
        }

        @Override
        public void run() {
            MainActivity.this.handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void initContent() {
        // Layout, transparent status bar and ButterKnife binding must come first, because
        // initViews and the presenter callbacks use the bound views.
        setContentLayout(R.layout.activity_trading);
        StatusBarUtils.setTransparent(this, true);
        ButterKnife.bind(this);
        this.presenter = new MainPresenter();
        this.presenter.attachView(this);
        // initMap runs 300 ms later. By then initViews has created the lists and set up
        // slidingLayout, and the ButterKnife views are bound.
        this.handler.postDelayed(new InitTimerTask(), 300);
        // Runs right away, so the lists and the hidden sliding panel exist before the delayed
        // initMap and any presenter result.
        initViews();
        // May show a permission request or the location-settings dialog.
        checkAndRequestPermissions();
        // Adds the status-bar height as top padding to detailMenu after its first layout.
        applyStatusBarPadding();
    }

    /**
     * Takes a lot loaded by the presenter and makes it the selection. It fills the panel and then
     * asks for that lot's entries with ckid and mode 2; those arrive in showParkEntityDetail.
     */
    @Override
    public void showMapPark(MapPark mapPark) {
        this.selectedPark = mapPark;
        dismissProgressDialog();
        showParkDetail(mapPark);
        this.presenter.loadParkEntity(this.selectedPark.getCkid(), 2);
    }

    /**
     * Replaces the contents of parkList in place, the same list ClusterManager receives, and
     * re-clusters with the current filters.
     */
    @Override
    public void showParkEntity(MapParkListResult mapParkListResult) {
        this.parkList.clear();
        this.parkList.addAll(mapParkListResult.getMapParkList());
        refreshClusterManager();
    }

    /**
     * Replaces the car entries and shows either the empty-state text or the grid. A new adapter is
     * set on each call, and it wraps the same parkLogs list.
     */
    @Override
    public void showParkEntityDetail(ParkLogListResult parkLogListResult) {
        dismissProgressDialog();
        this.parkLogs.clear();
        this.parkLogs.addAll(parkLogListResult.getParkLogList());
        if (this.parkLogs == null || this.parkLogs.size() <= 0) {
            this.defaultText.setVisibility(View.VISIBLE);
            this.gridView.setVisibility(View.GONE);
        } else {
            this.defaultText.setVisibility(View.GONE);
            this.gridView.setVisibility(View.VISIBLE);
        }
        MyGridViewAdapter adapter = new MyGridViewAdapter(this.parkLogs);
        this.gridView.setAdapter(adapter);
    }

    /**
     * Handles the five notification names listed in getRequiredPermissions. Each name is checked
     * on its own, and obj must be the type that name carries.
     */
    @Override
    protected void onNotificationReceived(String str, Object obj) {
        super.onNotificationReceived(str, obj);
        if (str.equals("com.cb.notification.NAV_BNDEMOGUIDE")) {
            MapPark mapPark = (MapPark) obj;
            this.targetNode = new NaviLatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng()));
            startNavigation(this.targetNode);
        }
        // obj holds two PoiItems as JSON. A current POI id of "WDPOITEM" leads to startNavigation,
        // which passes only the end node; any other id gives a route from the current POI to the
        // target.
        if (str.equals("com.cb.notification.SELECT_TARGET_ADDRESS")) {
            MapBournBean mapBournBean = (MapBournBean) obj;
            PoiItem poiItem = (PoiItem) JsonParser.getInstance().parseObject(mapBournBean.getCurrentPoiItem(), PoiItem.class);
            PoiItem poiItem2 = (PoiItem) JsonParser.getInstance().parseObject(mapBournBean.getTargetPoiItem(), PoiItem.class);
            this.targetNode = new NaviLatLng(poiItem2.getLatLonPoint().getLatitude(), poiItem2.getLatLonPoint().getLongitude());
            if (poiItem.getPoiId().equals("WDPOITEM")) {
                startNavigation(this.targetNode);
            } else {
                launchNaviActivity(new NaviLatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), this.targetNode);
            }
        }
        // Selects the lot that came with the notification and reloads its entries with mode 1; a
        // null obj is ignored.
        if (str.equals("com.cb.notification.SHUAXIN_HOME_PARK") && obj != null) {
            this.selectedPark = (MapPark) obj;
            this.presenter.loadParkEntity(this.selectedPark.getCkid(), 1);
        }
        // Reloads the lot already selected, so selectedPark must be set before this notification
        // arrives.
        if (str.equals("com.cb.notification.YUDING_CARS_RE")) {
            this.presenter.loadParkEntity(this.selectedPark.getCkid(), 1);
        }
        // Passes the target as lat/lng strings to NotificatService, which is stopped again in
        // onDestroy.
        if (str.equals("com.cb.notification.TARGET_ADDRESS")) {
            LatLng latLng = (LatLng) obj;
            Bundle bundle = new Bundle();
            bundle.putString("lat", String.valueOf(latLng.latitude));
            bundle.putString("lng", String.valueOf(latLng.longitude));
            Intent intent = new Intent(this, NotificatService.class);
            intent.putExtras(bundle);
            startService(intent);
        }
    }

    /**
     * Keeps the detail groups so addDetainMarkers can redraw them later without a new request, for
     * example when onClustersUpdated sees the same ckid set.
     */
    @Override
    public void showEntities(List<MapParkingListResult> list) {
        dismissProgressDialog();
        this.parkDetainGroups = list;
        addDetainMarkers();
    }

    /**
     * AMap calls this after initMap enables the own-location layer. The location client is created
     * and started only on the first call; later calls, such as onStart, restart it.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(getApplicationContext());
            // Until the first fix, the centering style is used, so the camera follows the dot to
            // the user.
            this.aMap.setMyLocationStyle(createLocationStyle(true));
            this.locationClient.setLocationListener(this);
            this.locationClient.setLocationOption(createLocationOption());
            this.locationClient.startLocation();
        }
        // A position kept from earlier in AppInfo centers the map at once, at zoom 15, tilt 3 and
        // bearing 0, without waiting for a new fix.
        if (AppInfo.getInstance().getLocation() != null) {
            LatLng latLng = AppInfo.getInstance().getLatLng();
            CameraUpdate newCameraPosition = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15.0f, 3.0f, 0.0f));
            this.centerLatLng = latLng;
            this.aMap.animateCamera(newCameraPosition);
        }
    }

    /**
     * Left empty, so updates keep flowing until onStop does nothing and onDestroy stops the
     * client.
     */
    @Override
    public void deactivate() {
    }

    /**
     * Uses the first item of the cluster, so the cluster must hold at least one item and its items
     * must be MapPark.
     */
    public View createClusterView(ClusterItem clusterItem) {
        return MarkerViewFactory.createView(this, (MapPark) clusterItem.getItems().get(0));
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }


    /**
     * Each call replaces the marker on containerMap.
     */
    public void moveToPark(MapPark mapPark) {
        LatLng latLng = new LatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng()));
        // Same camera as elsewhere on this screen: the lot as target, zoom 15, tilt 3, bearing 0.
        CameraUpdate newCameraPosition = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15.0f, 3.0f, 0.0f));
        this.containerMap.animateCamera(newCameraPosition);
        if (!StringUtils.isEmpty(mapPark.getLat()) && !StringUtils.isEmpty(mapPark.getLng())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("mapPark", mapPark);
            // clear removes every overlay on the panel map, so only this lot's marker is left.
            this.containerMap.clear();
            this.containerMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(createMarkerView(mapPark))));
            // Returning true consumes the tap, so AMap's default marker behavior does not run.
            this.containerMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });
        }
    }


    @Override
    public void onClustersUpdated(List<ClusterItem> list) {
        // Detail markers from the last pass are removed at every zoom, so zooming out to 18 or
        // less leaves none on the map.
        for (Marker clusterMarker : this.clusterMarkers) {
            clusterMarker.destroy();
        }
        this.clusterMarkers.clear();
        // detail markers are only loaded when zoomed in closely
        if (((double) this.zoomLevel) > 18.0d) {
            try {
                // Builds {"allParams":[{"ckid":…},…]} with one entry per cluster, taken from that
                // cluster's first lot. For three clusters the array has three objects, in cluster
                // order.
                JSONObject request = new JSONObject();
                JSONArray jSONArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject entry = new JSONObject();
                    entry.put("ckid", ((MapPark) list.get(i).getItems().get(0)).getCkid());
                    jSONArray.put(entry);
                }
                request.put("allParams", jSONArray);
                // The same ckid set as last time is not requested again: the markers are redrawn
                // from the cached parkDetainGroups. A new set is remembered and sent to loadParks,
                // whose result arrives in showEntities.
                if (this.lastParamsJson == null || !this.lastParamsJson.equals(request.toString())) {
                    if (!request.equals("")) {
                        this.lastParamsJson = request.toString();
                        this.presenter.loadParks(request.toString());
                    } else {
                        addDetainMarkers();
                    }
                } else {
                    addDetainMarkers();
                }
            } catch (JSONException e) {
                // A JSON error is reported through CrashHelper and the pass ends with no markers
                // drawn.
                CrashHelper.reportException(e);
            }
        }
    }

    /**
     * Keys other than back pass through unchanged. Every back event is consumed, including up and
     * repeat events, so the platform's default back handling never runs here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() != 4) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // Acts only on the first back press (action down, no repeat). An expanded or anchored
        // panel is collapsed; otherwise the screen closes with the slide-right animation.
        if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
            if (this.slidingLayout == null || !(this.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || this.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            } else {
                this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // On each touch-down, a tap outside the focused edit field that closes the keyboard is
        // consumed. That touch then does not reach the map or buttons.
        if (motionEvent.getAction() == 0) {
            View currentFocus = getCurrentFocus();
            if (DeviceUtils.isTouchOutsideEditText(currentFocus, motionEvent) && DeviceUtils.hideKeyboard(this, currentFocus)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Creates the lists the map and presenter callbacks use, applies the optional filter from the
     * intent, and hides the panel.
     */
    public void initViews() {
        this.clusterMarkers = new ArrayList<>();
        this.parkList = new ArrayList<>();
        this.selectedFilters = new ArrayList<>();
        this.parkLogs = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = IntentUtils.getStringExtra(intent, "cklx");
            if (stringExtra != null) {
                this.selectedFilters.add(stringExtra);
                // Only "8" has a filter button to mark as selected; other cklx values filter the
                // lots without a selected button.
                if (stringExtra.equals("8")) {
                    this.choiseSharedPark.setSelected(true);
                }
            }
        }
        // The panel starts hidden with touch dragging off, so only code here moves it between
        // HIDDEN, COLLAPSED and EXPANDED.
        this.slidingLayout.setAnchorPoint(1.0f);
        this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        this.slidingLayout.setTouchEnabled(false);
    }


    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"com.cb.notification.NAV_BNDEMOGUIDE", "com.cb.notification.SHUAXIN_HOME_PARK", "com.cb.notification.SELECT_TARGET_ADDRESS", "com.cb.notification.TARGET_ADDRESS", "com.cb.notification.YUDING_CARS_RE"};
    }

    public void applyStatusBarPadding() {
        // Waits for the first layout pass and removes the listener so it runs once. By then
        // detailMenu exists and the status-bar height is padded in below the transparent bar.
        this.detailMenu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MainActivity.this.detailMenu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int statusBarHeight = StatusBarUtils.getStatusBarHeight((Context) MainActivity.this.activityContext);
                MainActivity.this.detailMenu.setPadding(0, statusBarHeight, 0, 0);
            }
        });
    }

    @BindView(R.id.mapLayout)
    RelativeLayout mapLayout;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    /**
     * Main map behind the screen, giving aMap; the panel's own map is mapView, giving
     * containerMap.
     */
    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.choise_batterPark)
    TextView choiseBatterPark;
    @BindView(R.id.choise_dcPark)
    TextView dcPark;
    @BindView(R.id.choise_sharedPark)
    TextView choiseSharedPark;
    @BindView(R.id.prompt)
    ImageView prompt;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.detailMenu)
    FrameLayout detailMenu;
    @BindView(R.id.searchPark)
    TextView searchPark;
    private MapContainer mapContainer;
    private TextureMapView mapView;
    private TextView parkNameText;
    private TextView distanceText;
    private TextView parkTypeText;
    private TextView addressText;
    private TextView surplusText;
    private LinearLayout routeLayout;
    private LinearLayout navLayout;
    private TextView totalText;
    private TextView highPriceText;
    private TextView startPriceText;
    private TextView freeTimeText;
    private RelativeLayout overlayLayout;
    private TextView defaultText;
    private MyGridView gridView;
    @BindView(R.id.parkingPayment)
    ImageView parkingPayment;
    @BindView(R.id.bike)
    ImageView bike;
    @BindView(R.id.comeCenter)
    ImageView comeCenter;
    @BindView(R.id.traffic)
    ImageView traffic;
    @BindView(R.id.listRecyclerView)
    ScrollView listRecyclerView;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.linear_Navigation)
    LinearLayout linearNavigation;
    /**
     * Cleared by the first fix that has an address and a non-zero latitude. Only that fix centers
     * the map and loads nearby lots.
     */
    boolean firstLocate = true;
    /**
     * Lot shown in the panel. It is set by a cluster tap, showMapPark or the home-refresh
     * notification, and read by the route, navigation and more-menu actions.
     */
    private MapPark selectedPark;
    /**
     * Last detail groups from showEntities, redrawn by addDetainMarkers.
     */
    private List<MapParkingListResult> parkDetainGroups;
    /**
     * Holds the detail markers added by addDetainMarkers; onClustersUpdated destroys them all
     * before drawing again.
     */
    private List<Marker> clusterMarkers;
    private BitmapDescriptor markerBitmap;
    /**
     * Last navigation destination, used again when a permission request with code 2 comes back.
     */
    NaviLatLng targetNode = null;
    /**
     * Start node saved by launchNaviActivity while permissions are asked for; the result handler
     * reads it and clears it.
     */
    private NaviLatLng pendingStartNode;
    private Double lastDistance = 0.0d;
    private boolean permissionRequested = false;
    AMapLocation currentLocation;
    private TextView priceRuleText;
    private SexPopupWindow morePopup;
    /**
     * JSON of the last detail request, so the same ckid set is not requested twice in a row.
     */
    private String lastParamsJson;
    /**
     * The one list of lots that every refreshClusterManager call passes to ClusterManager.
     */
    private List<MapPark> parkList;
    private List<ParkLogBean> parkLogs;
    /**
     * Map of the detail panel, used only to show the selected lot.
     */
    private AMap containerMap;
    /**
     * Main map, used for location, clusters, detail markers and camera tracking.
     */
    private AMap aMap;
    private AMapLocationClient locationClient;
    private LocationSource.OnLocationChangedListener locationListener;
    private UiSettings uiSettings;
    /**
     * Created on the first refreshClusterManager call, which needs aMap to exist already.
     */
    private ClusterManager clusterManager;

    /**
     * Runs once from the delayed handler message. Setting this as location source and then
     * enabling the location layer makes AMap call activate.
     */
    public void initMap() {
        this.mMapView.onCreate(this.savedState);
        if (this.aMap == null) {
            this.aMap = this.mMapView.getMap();
            this.uiSettings = this.aMap.getUiSettings();
            this.aMap.setLocationSource(this);
        }
        this.aMap.setMyLocationEnabled(true);
        this.uiSettings.setZoomControlsEnabled(false);
        this.uiSettings.setScaleControlsEnabled(true);
        this.aMap.setMaxZoomLevel(20.0f);
        this.aMap.setMinZoomLevel(3.0f);
        this.aMap.setOnCameraChangeListener(this);
        // initListeners needs aMap. It runs before initDetailViews, which inflates the stub and
        // must not run a second time.
        initListeners();
        initDetailViews();
    }

    public void initListeners() {
        this.searchPark.setFocusable(false);
        // A tap on the map hides a visible panel entirely.
        this.aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (MainActivity.this.slidingLayout != null && MainActivity.this.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    MainActivity.this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
            }
        });
        this.slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        this.slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float f) {
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState2) {
                Log.i("slidingLayout", "onPanelStateChanged " + panelState2);
                // When the panel reaches COLLAPSED, the panel map is shown again.
                if (panelState2 == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    MainActivity.this.mapView.setVisibility(View.VISIBLE);
                }
            }
        });
        // remember where a drag on the map starts and ends
        this.aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Moves in between are ignored, so
                    // only the two end points count, not the path.
                    case 0:
                        MainActivity.this.downPoint.set((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                        return;
                    case 1:
                        MainActivity.this.upPoint.set((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                        return;
                    default:
                        return;
                }
            }
        });
    }


    /**
     * Draws one marker for each usable detail coordinate across all groups, centered on its point,
     * with an icon chosen by flag. Empty groups are skipped.
     */
    public void addDetainMarkers() {
        if (this.parkDetainGroups != null && this.parkDetainGroups.size() > 0) {
            for (int i = 0; i < this.parkDetainGroups.size(); i++) {
                List<MapParkDetain> list = this.parkDetainGroups.get(i).getMapParkingList().getList();
                if (list == null || list.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < list.size(); j++) {
                    MapParkDetain mapParkDetain = list.get(j);
                    // only coordinates that look like positive decimal numbers get a marker
                    if ((!StringUtils.isBlank(mapParkDetain.getLat().trim()) && !StringUtils.isBlank(mapParkDetain.getLng().trim()))
                            && (mapParkDetain.getLat().matches("[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*") && mapParkDetain.getLng().matches("[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*"))) {
                        Marker addMarker = this.aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(getFlagIcon(mapParkDetain.getFlag())).position(new LatLng(Double.parseDouble(mapParkDetain.getLat()), Double.parseDouble(mapParkDetain.getLng()))));
                        // Kept so the next onClustersUpdated can destroy it.
                        this.clusterMarkers.add(addMarker);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Both touch points are turned into map coordinates with the projection after the move.
        LatLng fromScreenLocation = this.aMap.getProjection().fromScreenLocation(this.downPoint);
        LatLng fromScreenLocation2 = this.aMap.getProjection().fromScreenLocation(this.upPoint);
        // For example, drags of 300 m and then 250 m add up to 550. That is over 500, so the count
        // resets and nearby lots are reloaded around the new center instead of re-clustering.
        this.moveDistance = ((int) AMapUtils.calculateLineDistance(fromScreenLocation, fromScreenLocation2)) + this.moveDistance;
        // After this step the touch-down point equals the touch-up point, so a camera change
        // without a new touch, such as an animation, adds 0 m.
        this.downPoint.set(this.upPoint.x, this.upPoint.y);
        // Stored here so onClustersUpdated checks the latest zoom against 18.
        this.zoomLevel = cameraPosition.zoom;
        LatLng latLng = cameraPosition.target;
        this.centerLatLng = latLng;
        if (this.geocodeSearch != null) {
            // Reverse geocoding with a 200 m radius around the new center.
            this.geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200.0f, "autonavi"));
        }
        // reload nearby parks once the map was dragged more than 500 m in total
        if (this.moveDistance > 500) {
            this.moveDistance = 0;
            this.presenter.loadNearbyParks(this.centerLatLng, this.centerLatLng, "0", 2000, "");
            return;
        }
        refreshClusterManager();
    }

    @Override
    public void onClick(Marker marker, List<MapPark> list) {
        // A cluster opens the detail of its first park.
        this.selectedPark = list.get(0);
        // Loads the lot with mode 1; the presenter's result arrives in showMapPark.
        this.presenter.loadParkEntity(this.selectedPark.getCkid(), 1);
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            this.presenter.release();
        }
        // Drops a pending initMap message, so the map is never set up after the activity is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
        if (this.mMapView != null) {
            this.mMapView.onDestroy();
        }
        // Stops the timer and notification services started for this screen and cleans up the
        // location client before super.
        stopService(new Intent(this, TimerService.class));
        if (this.locationClient != null) {
            this.locationClient.unRegisterLocationListener(this);
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
        }
        if (this.aMap != null) {
            this.aMap.setMyLocationEnabled(false);
        }
        if (this.geocodeSearch != null) {
            this.geocodeSearch = null;
        }
        this.mMapView.onDestroy();
        if (this.markerBitmap != null) {
            this.markerBitmap.recycle();
            this.markerBitmap = null;
        }
        stopService(getIntent().setClass(this, NotificatService.class));
        unregisterNotification();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored until activate has set locationListener and the main map view is
        // bound.
        if (aMapLocation != null && this.mMapView != null && this.locationListener != null) {
            aMapLocation.getErrorCode();
            // An error code of 0 marks a usable fix, and any other code is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                this.currentLocation = aMapLocation;
                // Moves the own-location dot. AppInfo keeps the fix for distances in
                // showParkDetail and for the center button.
                this.locationListener.onLocationChanged(aMapLocation);
                AppInfo.getInstance().setLocation(aMapLocation);
                String address = aMapLocation.getAddress();
                this.geocodeSearch = new GeocodeSearch(getApplicationContext());
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 200.0f, "autonavi");
                // After a fix the non-centering style is set, so later fixes no longer move the
                // camera.
                this.aMap.setMyLocationStyle(createLocationStyle(false));
                // A fix without an address keeps firstLocate true, so a later fix can still do the
                // first centering and loading.
                if (!StringUtils.isEmpty(address) && this.firstLocate && aMapLocation.getLatitude() != 0.0d) {
                    this.tv_location.setText(address);
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    CameraUpdate newCameraPosition = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15.0f, 3.0f, 0.0f));
                    this.centerLatLng = latLng;
                    this.aMap.animateCamera(newCameraPosition);
                    this.geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                    this.presenter.loadNearbyParks(latLng, latLng, "0", 2000, "");
                    this.firstLocate = false;
                }
            } else {
                Log.e("AmapError", "location Error, ErrorCode:" + aMapLocation.getErrorCode() + ", ErrInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onPause() {
        // Both AMap views get the activity lifecycle calls when they exist; mapView stays null
        // until initMap has run.
        if (this.mMapView != null) {
            this.mMapView.onPause();
        }
        if (this.mapView != null) {
            this.mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes only reach super.
        if (requestCode != 2) {
            // Code 0 comes from checkAndRequestPermissions. The first denied result shows a dialog
            // whose second button exits the app through AppManager.
            if (requestCode == 0) {
                int length = grantResults.length;
                if (length > 0) {
                    int j = 0;
                    while (j < grantResults.length) {
                        if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                            showSummaryDialog("缺少应用程序必须的权限", "温馨提示", getResources().getString(R.string.cancel), "重新获取", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppManager.getInstance().exitApp(MainActivity.this);
                                }
                            });
                            return;
                        }
                        // Reached only if every result before it was granted. On the last one the
                        // check runs again, finds nothing missing and goes on to the
                        // location-services check.
                        if (j == length - 1) {
                            checkAndRequestPermissions();
                        }
                        j++;
                    }
                    return;
                }
                // An empty result array, as when the request was interrupted, does nothing.
                return;
            }
            return;
        }
        // Code 2 replays the navigation that asked for permission. pendingStartNode is cleared
        // before the replay, so a later result cannot reuse an old start.
        NaviLatLng startNode = this.pendingStartNode;
        this.pendingStartNode = null;
        if (startNode != null) {
            launchNaviActivity(startNode, this.targetNode);
        } else {
            startNavigation(this.targetNode);
        }
    }

    @Override
    protected void onResume() {
        if (this.mMapView != null) {
            this.mMapView.onResume();
        }
        if (this.mapView != null) {
            this.mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.mMapView != null) {
            this.mMapView.onSaveInstanceState(bundle);
        }
        if (this.mapView != null) {
            this.mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client is null before the first activate, so this only restarts a client that exists
        // but has stopped.
        if (this.locationClient != null && !this.locationClient.isStarted()) {
            this.locationClient.startLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.backImage, R.id.parklist, R.id.main_back, R.id.searchPark, R.id.choise_dcPark, R.id.choise_sharedPark,
            R.id.parkingPayment, R.id.choise_batterPark, R.id.bike, R.id.moreImage, R.id.traffic,
            R.id.comeCenter, R.id.routeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comeCenter:
                // Does nothing without a known position. Otherwise it centers at zoom 15 and
                // restarts location if it had stopped.
                if (AppInfo.getInstance().getLocation() != null) {
                    LatLng latLng = AppInfo.getInstance().getLatLng();
                    this.aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15.0f, 3.0f, 0.0f)));
                    if (!this.locationClient.isStarted()) {
                        this.locationClient.startLocation();
                        return;
                    }
                    return;
                }
                return;
            case R.id.routeLayout:
                Intent intent = new Intent(this, RouteActivity.class);
                IntentUtils.putExtra(intent, "mapPark", this.selectedPark);
                startActivity(intent);
                return;
            case R.id.searchPark:
                navigateTo(InputMainSearchActivity.class);
                return;
            case R.id.traffic:
                // trafficEnabled, the button image and the map's traffic layer are switched
                // together.
                if (!this.trafficEnabled) {
                    this.trafficEnabled = true;
                    this.traffic.setImageResource(com.amap.api.navi.R.drawable.amap_navi_lbs_sou10);
                    this.aMap.setTrafficEnabled(true);
                    return;
                }
                this.trafficEnabled = false;
                this.traffic.setImageResource(com.amap.api.navi.R.drawable.amap_navi_lbs_navi_map_zoomout_selector);
                this.aMap.setTrafficEnabled(false);
                return;
            case R.id.backImage:
                this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                return;
            case R.id.parkingPayment:
                startActivityWithPermission(QuickPaymentActivity.class);
                return;
            case R.id.moreImage:
                // The popup is created once. Each show sets the item listener again, and that
                // listener reads selectedPark when tapped.
                if (this.morePopup == null) {
                    this.morePopup = new SexPopupWindow(this);
                }
                this.morePopup.show();
                this.morePopup.setOnItemClickListener(new SexPopupWindow.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View view) {
                        int id = view.getId();
                        if (id == R.id.album) {
                            Bundle bundle = new Bundle();
                            bundle.putString("model", "2");
                            bundle.putParcelable("mapPark", MainActivity.this.selectedPark);
                            bundle.putString("hyid", AppInfo.getInstance().getUserId());
                            // Opens the report screen with model "2", the selected lot and the
                            // current user id.
                            RouteNavigator.getInstance().navigate(MainActivity.this, "/app/ParkingReportDetainActivity", bundle);
                        } else if (id == R.id.photograph) {
                            RouteNavigator.getInstance().navigate("/app/ParkingEvaluateActivity", MainActivity.this, "ckid", MainActivity.this.selectedPark.getCkid());
                        }
                    }
                });
                return;
            case R.id.bike:
                navigateTo(NavigationActivity.class);
                return;
            case R.id.choise_batterPark:
                // Each filter button toggles its selected state and its code in selectedFilters,
                // then re-clusters with the new filter set.
                if (this.choiseBatterPark.isSelected()) {
                    this.choiseBatterPark.setSelected(false);
                    if (this.selectedFilters.contains("c")) {
                        this.selectedFilters.remove("c");
                    }
                } else {
                    this.choiseBatterPark.setSelected(true);
                    this.selectedFilters.add("c");
                }
                refreshClusterManager();
                return;
            case R.id.choise_dcPark:
                if (this.dcPark.isSelected()) {
                    this.dcPark.setSelected(false);
                    if (this.selectedFilters.contains("d")) {
                        this.selectedFilters.remove("d");
                    }
                } else {
                    this.dcPark.setSelected(true);
                    this.selectedFilters.add("d");
                }
                refreshClusterManager();
                return;
            case R.id.choise_sharedPark:
                if (this.choiseSharedPark.isSelected()) {
                    this.choiseSharedPark.setSelected(false);
                    if (this.selectedFilters.contains("8")) {
                        this.selectedFilters.remove("8");
                    }
                } else {
                    this.choiseSharedPark.setSelected(true);
                    this.selectedFilters.add("8");
                }
                refreshClusterManager();
                return;
            case R.id.main_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                return;
            case R.id.parklist:
                navigateTo(ParkingListActivity.class);
                return;
            default:
                return;
        }
    }

    public void refreshClusterManager() {
        // The 30 dp value is converted to pixels for the ClusterManager constructor. Every call
        // hands over the current parkList and filters and registers this activity as listener
        // again.
        if (this.clusterManager == null) {
            this.clusterManager = new ClusterManager(this.aMap, DeviceUtils.dpToPx(getApplicationContext(), 30.0f), getApplicationContext(), this);
        }
        this.clusterManager.setData(this.aMap, this.parkList, this.selectedFilters);
        this.clusterManager.setClusterClickListener(this);
        this.clusterManager.setClusterDataListener(this);
    }

    /**
     * Grid of the selected lot's car entries. It keeps the list it is given, and the activity
     * passes its own parkLogs.
     */
    public class MyGridViewAdapter extends BaseAdapter {
        private List<ParkLogBean> parkLogs;

        public MyGridViewAdapter(List<ParkLogBean> list) {
            this.parkLogs = list;
        }

        @Override
        public int getCount() {
            // A null or empty list counts as 0 cells.
            return (this.parkLogs == null || this.parkLogs.size() <= 0) ? 0 : this.parkLogs.size();
        }

        @Override
        public Object getItem(int i) {
            return this.parkLogs.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is the position.
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled cell reuses the ViewHolder stored in its tag, so views are looked up only
            // once per cell.
            if (view == null) {
                view = MainActivity.this.layoutInflater.inflate(R.layout.park_details_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ParkLogBean parkLogBean = this.parkLogs.get(i);
            // Each cell is one sixth of the screen width, and -2 is WRAP_CONTENT for the height.
            viewHolder.parentLayout.setLayoutParams(new FrameLayout.LayoutParams(DeviceUtils.getScreenWidth(MainActivity.this.activityContext) / 6, -2));
            viewHolder.carNo.setText(parkLogBean.getCode());
            // Flag exactly "1" gets gray text and one icon; any other flag, null included, gets
            // red text and the other icon.
            if ("1".equals(parkLogBean.getFlag())) {
                viewHolder.carNo.setTextColor(Color.parseColor("#979AAB"));
                viewHolder.carImage.setImageResource(com.amap.api.navi.R.drawable.amap_navi_lbs_sou13);
            } else {
                viewHolder.carNo.setTextColor(Color.parseColor("#EC4949"));
                viewHolder.carImage.setImageResource(com.amap.api.navi.R.drawable.amap_navi_lbs_sou4);
            }
            return view;
        }

        /**
         * Holds the views of one grid cell; charging, shared and geomagnetic are bound but getView
         * does not change them.
         */
        class ViewHolder {

            @BindView(R.id.carImage)
            ImageView carImage;
            @BindView(R.id.carNo)
            TextView carNo;
            @BindView(R.id.charging)
            ImageView charging;
            @BindView(R.id.shared)
            ImageView shared;
            @BindView(R.id.geomagnetic)
            ImageView geomagnetic;
            @BindView(R.id.parentLayout)
            RelativeLayout parentLayout;

            public ViewHolder(View view) {
                // ButterKnife fills the six fields from the cell's layout.
                ButterKnife.bind(this, view);
            }
        }
    }
}
