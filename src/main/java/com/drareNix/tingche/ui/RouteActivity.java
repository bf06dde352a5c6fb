/*
 * Shows a driving route, on an AMap map, from the device position cached in AppInfo to a parking
 * place passed in the launching intent. initContent binds the views, gives the MapView its
 * onCreate call and runs initRoute. initRoute fills the name and address labels, configures the
 * map, starts a location client and sends one asynchronous drive route query. When the query
 * returns, onDriveRouteSearched sums the first path's step distances into the distance label and
 * draws that path with RouteOverlay. The location listener recentres the camera on the first fix
 * only, and the lifecycle overrides forward to the MapView and stop or restart location.
 */
package com.drareNix.tingche.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.maputils.DistanceFormatter;
import com.drareNix.tingche.utils.maputils.RouteOverlay;
import com.qhzhtc.tingche.R;

import org.app.event.bus.core.AppManager;

import java.util.List;
import java.util.Locale;

/**
 * The activity is its own RouteSearch listener, but only a drive query is sent here, so the bus,
 * ride and walk callbacks are left empty.
 */
public class RouteActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.btn_navigation)
    ImageView navButton;
    private Context context;
    private AMap aMap;
    /**
     * 标示第一次进入该界面
     */
    private boolean firstLocation = true;
    boolean flag = false;

    @BindView(R.id.addressName)
    TextView cname;
    @BindView(R.id.addressDetain)
    TextView addressDetain;
    @BindView(R.id.distance)
    TextView length;


    /**
     * A single instance is kept so that onDestroy unregisters the same object initRoute
     * registered.
     */
    public LocationChangeListener locationListener = new LocationChangeListener();
    /**
     * 定位客户端
     */
    private AMapLocationClient locationClient;

    /**
     * Set from the intent extra "mapPark" in initRoute; it supplies the route destination and is
     * the payload of the navigation event.
     */
    private  MapPark mapPark;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_route_divide);
        StatusBarUtils.setLightStatusBar(this,true);
        // Views must be bound before mMapView is touched, and the MapView needs onCreate with the
        // base class's savedState before initRoute calls getMap.
        ButterKnife.bind(this);
        mMapView.onCreate(savedState);
        context = getApplicationContext();
        initRoute();
        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the whole parking record under this event key on the app bus; nothing here
                // waits for a reply.
                AppManager.getBus().sendEvent("com.cb.notification.NAV_BNDEMOGUIDE",mapPark);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }


    private void initRoute(){
        // Precondition: the intent must carry a MapPark under "mapPark"; with the null default, a
        // missing extra fails on the next line.
        mapPark = (MapPark) IntentUtils.getObjectExtra(getIntent(),"mapPark",null);
        // startPoint holds the parking position and is passed as the destination of FromAndTo
        // below; the origin is the position cached in AppInfo, not a fix from the client started
        // later.
        LatLonPoint startPoint  = new LatLonPoint(Double.valueOf(mapPark.getLat()), Double.valueOf(mapPark.getLng()));
        LatLonPoint nowStartPoint = new LatLonPoint(AppInfo.getInstance().getLatLng().latitude,AppInfo.getInstance().getLatLng().longitude);
        cname.setText(mapPark.getCname());
        // An empty detail address shows the no_address_text string instead.
        if(StringUtils.isEmpty(mapPark.getXxdz())){
            addressDetain.setText(getResources().getString(R.string.no_address_text));
        }else{
            addressDetain.setText(mapPark.getXxdz());
        }
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(true);
        // The initial zoom of 16 lies inside the 3 to 20 range that the next two lines enforce.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setMaxZoomLevel(20);
        aMap.setMinZoomLevel(3);
        UiSettings mUiSettings = aMap.getUiSettings();
        //关闭比例尺
        mUiSettings.setScaleControlsEnabled(false);
        //关闭定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        //隐藏放大缩小
        (mUiSettings).setZoomControlsEnabled(false);
        // The RouteSearch is local; its only result reaches this activity through
        // onDriveRouteSearched.
        RouteSearch routeSearch = new RouteSearch(this.getApplicationContext());
        routeSearch.setRouteSearchListener(this);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setGpsFirst(true);
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(0);
        // Needs aMap, which was assigned above.
        setupLocationStyle();
        locationClient.setLocationOption(option);
        locationClient.startLocation();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(nowStartPoint,startPoint);
        // Uses the DrivingDefault strategy, no waypoints, no avoid polygons and an empty
        // avoid-road name.
        RouteSearch.DriveRouteQuery drquery = new RouteSearch.DriveRouteQuery(fromAndTo,RouteSearch.DrivingDefault,null,null,"");
        routeSearch.calculateDriveRouteAsyn(drquery);//开始算路
        // The dialog is closed as the first step of onDriveRouteSearched, whatever the result.
        showProgressDialog(getResources().getString(R.string.show_calculate_loading));
    }

    /**
     * 设置当前定位的样式
     */
    private void setupLocationStyle() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.strokeColor(highlightColor);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(shadowColor);// 设置圆形的填充颜色
        // LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER rotates the dot without moving the camera to it,
        // so the view chosen by zoomToSpan is not dragged back to the user on each fix.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);

        aMap.setMyLocationStyle(myLocationStyle);

    }



    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    protected void onDestroy() {
        // Unregister, stop, then destroy the client; the null check covers a destroy that happens
        // before initRoute created it.
        if(locationClient!=null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // aMap is set only after the MapView got onCreate. mMapView is nulled afterwards, so the
        // location listener's null check drops any fix that arrives late.
        if(aMap!=null){
            aMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        dismissProgressDialog();
        // Only errorCode 1000 counts as success; any other code shows no_result.
        if (errorCode == 1000) {
            // A result with no paths shows no_result, while a null result shows nothing.
            if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                // Only the first path is measured and drawn.
                DrivePath drivePath = result.getPaths().get(0);
                if(drivePath == null) {
                    return;
                }
                else{
                    List<DriveStep> drivePathStep =  drivePath.getSteps();
                    // Step distances are summed in metres. For example, steps of 350.5 and 1200
                    // give 1550.5, and the (int) cast passes 1550 to DistanceFormatter, so
                    // fractions are cut off.
                    float sutmDistance=0;
                    for (int i=0;i<drivePathStep.size();i++){
                        sutmDistance+=drivePathStep.get(i).getDistance();
                    }
                    length.setText(String.format(Locale.getDefault(),
                            getString(R.string.distance_for_user),DistanceFormatter.format((int)sutmDistance)));
                }
                // The overlay uses the start and target positions held in the result, not the
                // query's points.
                RouteOverlay routeOverlay = new RouteOverlay(
                        context, aMap, drivePath,
                        result.getStartPos(),
                        result.getTargetPos(),null);

                routeOverlay.setLineVisible(true);
                routeOverlay.setMarkerVisible(true);
                routeOverlay.addToMap();
                routeOverlay.setRouteWidth(20);
                routeOverlay.hideBubble();
                // Fits the camera to the route, replacing the zoom of 16 set earlier; whichever of
                // this and the first location fix comes last decides the final view.
                routeOverlay.zoomToSpan();

            } else if (result != null) {
                Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPause() {
        // Location stops on pause and is restarted in onStart, onResume or by the centre button.
        mMapView.onPause();
        super.onPause();
        if (locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    @Override
    protected void onResume() {
        // The MapView must see onResume. The isStarted guard means a client already started in
        // onStart is not started again.
        mMapView.onResume();
        super.onResume();
        if (locationClient != null && !locationClient.isStarted())
            locationClient.startLocation();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its own state into the same bundle the activity saves.
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //启动定位
        if(locationClient!=null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    /**
     * Animates the camera to the first non-null fix at zoom 17, tilt 3 and bearing 0, then clears
     * firstLocation so later fixes leave the camera alone.
     */
    public class LocationChangeListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && mMapView != null
                    && RouteActivity.this.firstLocation) {
                RouteActivity.this.firstLocation = false;

                LatLng latln = new LatLng(location.getLatitude(), location.getLongitude());
                //设置中心点和缩放比例
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(latln, 17.0f, 3.0f, 0.0f));
                RouteActivity.this.aMap.animateCamera(cu);
            }
        }

    }



    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    @OnClick({R.id.comeCenter,R.id.touch_add,R.id.touch_reduce})
    public void onViewClicked(View view) {
        // comeCenter does nothing while AppInfo has no location. Otherwise it gives the same zoom
        // 17, tilt 3 view on the cached position and restarts location if onPause stopped it.
        switch (view.getId()) {
            case R.id.comeCenter:
                if(AppInfo.getInstance().getLocation()!=null){
                    LatLng latLng = AppInfo.getInstance().getLatLng();
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17.0f, 3.0f, 0.0f));
                    aMap.animateCamera(cu);
                    if(!locationClient.isStarted()) {
                        locationClient.startLocation();
                    }
                }

                break;
            // zoomIn and zoomOut change the zoom by one level, limited by the 3 to 20 bounds set
            // in initRoute.
            case R.id.touch_add:
                //缩小地图可视范围
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.touch_reduce:
                //扩大地图可视范围
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            default:
                break;
        }
    }

}
