/*
 * Shows a map centred on the user's location, fetches nearby parking lots from the presenter and
 * draws them as clustered markers, and opens a sliding bottom panel with a lot's details when a
 * marker is tapped. Location fixes come through activate and onLocationChanged; the first fix with
 * an address centres the camera, loads parks and starts the reminder and update services. Camera
 * moves feed onCameraChangeFinish, which re-queries after enough accumulated distance or
 * re-clusters on zoom changes. The panel's slide and state callbacks fade the search bar and right
 * menu and switch the map between a focused, gesture-locked view and the normal view. Broadcast
 * notifications drive reloads and turn-by-turn navigation.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiItem;
import com.drareNix.tingche.application.AppContextHolder;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.ParkEntityContract;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.entity.MapParkingListResult;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.common.PermissionRationaleHandler;
import com.drareNix.tingche.presenter2.mainpresenter.MainPresenter;
import com.drareNix.tingche.pushlibrary.platecheck.PlateRemindPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.service.NotificatService;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.ui.fragment.ParkingContentFragment;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.NumberUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.ViewAnimUtils;
import com.drareNix.tingche.utils.update.UpdateChecker;
import com.drareNix.tingche.utils.maputils.ClusterClickListener;
import com.drareNix.tingche.utils.maputils.ClusterDataListener;
import com.drareNix.tingche.utils.maputils.ClusterItem;
import com.drareNix.tingche.utils.maputils.ClusterManager;
import com.drareNix.tingche.utils.maputils.LatLngUtils;
import com.drareNix.tingche.utils.maputils.MarkerViewFactory;
import com.drareNix.tingche.utils.maputils.NaviHelper;
import com.drareNix.tingche.utils.remind.RemindInformManager;
import com.drareNix.tingche.utils.slidinglayout.SlidingUpPanelLayout;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车APP主页面
 */
@Route(path = "/app/MainLsActivity")
public class MainLsActivity extends BaseMvpActivity<MainPresenter> implements TabLayout.BaseOnTabSelectedListener,
        AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, ParkEntityContract.View2,
        ClusterDataListener, ClusterClickListener {


    /**
     * Toggles real-time traffic; its icon is swapped in onViewClicked to mirror the map's traffic
     * state.
     */
    @BindView(R.id.traffic)
    ImageView traffic;

    /**
     * Kept LOCK_MODE_LOCKED_CLOSED except while open, so it can only be opened from the user
     * button, not by swiping.
     */
    @BindView(R.id.drawerLayout)
    DrawerLayout drawer;


    /**
     * ButterKnife绑定控件
     */
    @BindView(R.id.aMapView)
    MapView aMapView; // 地图对象
    @BindView(R.id.tv_location)
    TextView tv_location; // 定位显示对象
    @BindView(R.id.point)
    ImageView point; // 地图中心位置大头针
    @BindView(R.id.comeCenter)
    ImageView comeCenter; // 我的位置
    @BindView(R.id.parkingPayment)
    ImageView parkingPayment; // 快速缴费
    @BindView(R.id.parkingFrameLayout)
    FrameLayout parkingFrameLayout;
    /**
     * Faded by onPanelSlide as the panel rises and hidden once the panel passes about 60% of its
     * travel.
     */
    @BindView(R.id.search_layout)
    FrameLayout searchLayout;
    /**
     * Faded in when the panel collapses and faded out for states other than COLLAPSED and
     * ANCHORED.
     */
    @BindView(R.id.rightMenu)
    RelativeLayout rightMenu;


    /**
     * 地图相关
     */
    private AMap aMap;
    private UiSettings uiSettings;
    private LocationSource.OnLocationChangedListener onLocationChangedListener; // 定位监听对象
    private AMapLocationClient mLocationClient; // 定位客户端对象
    private AMapLocation mLastLocation;
    /**
     * Passed unchanged to ClusterManager.setData on every refresh; nothing in this class adds
     * entries to it.
     */
    private List<String> clusterLabels; // 聚合标签
    private ClusterManager clusterOverlay;
    /**
     * Parks currently clustered on the map; showParkEntity replaces its whole content each time a
     * result arrives.
     */
    private List<MapPark> mList;
    private List<MapPark> mCacheList;
    private List<ParkLogBean> mParkLogBeanList;
    private Fragment currentFragment; // 当前显示在底部的fragment
    private ParkingContentFragment contentFragment;
    private List<Fragment> fragments = new ArrayList<>(); // 底栏fragment集合
    /**
     * Accumulated metres from lastLatLng, summed over finished camera moves and reset to 0 once it
     * exceeds 1000.
     */
    private int movedDistance = 0; // 移动距离
    /**
     * Anchor for movedDistance; only updated on the first fix and when a re-query fires, not on
     * every camera move.
     */
    private LatLng lastLatLng = new LatLng(0L, 0L); // 上次移动值
    /**
     * Zoom seen at the last re-query or re-cluster; truncated to int when turned into a search
     * distance.
     */
    private float lastZoom = 0L; // 上次缩放值
    /**
     * True until the first fix with an address and non-zero latitude, so that one-time setup in
     * onLocationChanged runs once.
     */
    private boolean isFirst = true;
    /**
     * Time of the last back press that showed the exit toast; used for the 2-second double-press
     * exit.
     */
    private Long exitTime = 0L;
    /**
     * Camera state captured when a marker-tap animation finishes; restoreMapView animates back to
     * it when the panel collapses.
     */
    private CameraPosition cameraPosition;
    /**
     * Park last shown in the panel; the booking notification reloads details by its ckid.
     */
    private MapPark park; // 选中停车场
    /**
     * Marker last tapped on the map; focusSelectedMarker zooms to it, and it stays null for parks
     * chosen from the search.
     */
    private Marker selectedMarker;
    // 地图搜索类型
    private String type = "AUTO";
    /**
     * Current map centre used for park queries; set by location fixes and by user-driven camera
     * moves.
     */
    private LatLng curLatLng;
    /**
     * Set true on any map touch and false on any panel state change, so camera moves the panel
     * triggers do not count as user moves in onCameraChangeFinish.
     */
    private boolean isCamera = true;

    // 初始化底部fragment
    private void initFragment() {
        // The content fragment is created only once; later calls reuse the list entry instead of
        // adding a second fragment.
        if (fragments.size() <= 0) {
            contentFragment = new ParkingContentFragment();
            fragments.add(contentFragment);
        }
        // Passing null as the source makes switchFragment add the fragment instead of hiding
        // anything.
        switchFragment(null, fragments.get(0));
    }

    /**
     * Lifts the centre pin by 50 px and drops it back over 400 ms as feedback that a new search
     * started.
     */
    public void bouncePin() {
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(point, "translationY", 0.0F, -50.0F, 0.0F);
        objectAnimator.setDuration(400);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * 查询停车场数据
     */
    private void queryParks(String type) {
        // Sends curLatLng as both points, "0", and a search distance derived from the integer part
        // of lastZoom (for example 15.7 becomes 15) plus an empty string.
        presenter.loadNearbyParks(curLatLng, curLatLng, "0", LatLngUtils.zoomToDistance((int) lastZoom), "");
    }

    /**
     * The first fix uses LOCATION_TYPE_LOCATION_ROTATE, which also moves the map to the location;
     * later fixes use the NO_CENTER variant so the map does not jump back while the user browses.
     */
    private void updateLocationStyle(boolean isInitial) {
        MyLocationStyle style = new MyLocationStyle(); // 我的位置样式
        style.strokeColor(highlightColor);
        style.strokeWidth(2.0F); // 设置圆形边框宽度
        style.radiusFillColor(shadowColor);
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // This if/else overrides the type set on the line above, so only isInitial decides the
        // final type.
        if (isInitial)
            style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        else
            style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(style);
    }

    /**
     * Builds the marker view from the first park in the cluster only, so a multi-park cluster is
     * drawn like that one park.
     */
    public View getMarkerView(ClusterItem clusterItem) {
        MapPark item = (MapPark) clusterItem.getItems().get(0);
        return MarkerViewFactory.createView(this, item);
    }

    @Override
    public BitmapDescriptor getClusterBitmap(ClusterItem clusterItem) {
        return BitmapDescriptorFactory.fromView(getMarkerView(clusterItem));
    }

    // 初始化数据
    private void initData() {
        // Lists are created before initMap and initFragment so that presenter callbacks arriving
        // later always find non-null lists.
        mList = new ArrayList<>();
        mCacheList = new ArrayList<>();
        clusterLabels = new ArrayList<>();
        mParkLogBeanList = new ArrayList<>();
        // 初始化地图状态
        initMap();
        // Starts locked closed; the drawer listener below unlocks it only while it is open.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Runs once from the first successful fix; statsManager stays null until then, so onStart only
     * shows pending reminders after this has run.
     */
    private void initServices() {
        PlateRemindPresenter.getInstance(this);
        // 版本检查
        UpdateChecker.getInstance(this).checkUpdate();
        // 通知栏服务管理
        statsManager = RemindInformManager.getInstance().bindActivity(this);
    }

    // 初始化地图样式
    private void initMap() {
        // The map and its UiSettings are fetched once; later calls reuse them and only reapply the
        // settings below.
        if (this.aMap == null) {
            this.aMap = this.aMapView.getMap();
            this.uiSettings = this.aMap.getUiSettings();
            // Registering this as the location source makes the map call activate once my-location
            // is enabled on the next line.
            this.aMap.setLocationSource(this); // 设置定位源
        }
        this.aMap.setMyLocationEnabled(true); // 设置定位显示
        // 地图控件
        this.uiSettings.setZoomControlsEnabled(false); // 是否允许显示缩放按钮
        this.uiSettings.setScaleControlsEnabled(true); // 显示比例尺
        this.aMap.setMaxZoomLevel(20F); // 地图缩放最大级别
        this.aMap.setMinZoomLevel(3F); // 地图缩放最小级别

        this.aMap.setOnCameraChangeListener(this); // this as CameraChangeEvent listener
        this.aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map hides the panel container only when the details panel is shown
                // and collapsed; showMapPark makes it visible again.
                if (currentFragment == contentFragment && contentFragment.getSlidingUpPanelLayout().getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    parkingFrameLayout.setVisibility(View.GONE);
                }
            }
        });
        this.aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                isCamera = true;
            }
        });
        // Starts from the last stored location at zoom 15 and 3 degrees tilt, before any fresh fix
        // arrives.
        CameraPosition position = new CameraPosition(AppInfo.getInstance().getLatLng(),
                15F, 3F, 0); // 显示倾斜视角
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);

        aMap.animateCamera(update);
    }

    // fragment之间切换
    private void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // currentFragment is updated before the transaction so that panel and back-press checks
        // see the new fragment.
        if (currentFragment != to) {
            currentFragment = to;
        }
        // Three cases: first display adds the target, a new target hides the old one and is added,
        // an already added target is hidden or shown.
        if (from == null) {
            transaction.add(R.id.parkingFrameLayout, to).commit();
        } else if (!to.isAdded()) {
            transaction.hide(from).add(R.id.parkingFrameLayout, to).commit();
        } else {
            transaction.hide(from).show(to);
        }
    }

    @Override
    protected void initContent() {
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_main_ls);
        ButterKnife.bind(this);
        // The MapView must get onCreate right after binding and before initMap calls getMap.
        aMapView.onCreate(savedState); // 当前可以获取到地图控件,执行生命周期
        requestPermissions();
        // The presenter is attached before initData, because map and location callbacks triggered
        // from initMap call into it.
        presenter = new MainPresenter();
        presenter.attachView(this);

        initData(); // 初始化数据和地图样式
        initFragment(); // 初始化底部fragment
        // 底栏变化监听
        contentFragment.setPanelListener(new ParkingContentFragment.PanelSlideListener() {
            @Override
            public void onPanelSlide(float v) {
                // Slide offset 0 means fully collapsed; between 0 and about 0.6 the search bar
                // fades linearly, for example v = 0.3 gives alpha (0.6 - 0.3) / 0.6 = 0.5.
                if (v <= 0) {
                    searchLayout.setAlpha(1);
                } else if (v < 0.5991) {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchLayout.setAlpha((float) ((0.6 - v) / 0.6));
                } else if (v > 0.5991) {
                    searchLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Clearing isCamera keeps the camera animations started below from being treated
                // as user moves that would re-query parks.
                isCamera = false;
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    ViewAnimUtils.alphaForVisible(rightMenu, 200L);
                    searchLayout.setVisibility(View.VISIBLE);
                    // Collapsing puts the map centre back in the screen middle and returns to the
                    // camera saved when the marker was tapped.
                    restoreMapView();
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    searchLayout.setVisibility(View.INVISIBLE);
                    // Focuses selectedMarker, which is only set in onClick; after a park chosen
                    // in the search there is none.
                    focusSelectedMarker();
                } else {
                    // Covers states other than COLLAPSED and ANCHORED, such as the panel being
                    // fully expanded.
                    ViewAnimUtils.alphaForGone(rightMenu);
                }
            }
        });
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocking while open lets the user swipe the drawer shut.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Relocking on close stops edge swipes from opening it again; only the user button
                // opens it.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void showMapPark(MapPark park) {
        // Stores the park so later booking notifications can reload its details, then shows the
        // panel container.
        this.park = park;
        parkingFrameLayout.setVisibility(View.VISIBLE);
        // The park is only handed to the panel when the details fragment is the one on screen.
        if (currentFragment == fragments.get(0)) {
            ((ParkingContentFragment) currentFragment).setPark(park);
        }
    }

    @Override
    public void showParkEntity(MapParkListResult mapParkListResult) {
        // Replaces the whole park list instead of appending, so markers from an earlier area do
        // not stay after a re-query.
        mList.clear(); //清空历史数据
        mList.addAll(mapParkListResult.getMapParkList());
        refreshClusters();
    }

    @Override
    public void showEntities(List<MapParkingListResult> mapParkingListResult) {
    }

    @Override
    public void showParkEntityDetail(ParkLogListResult parkLogListResult) {
        mParkLogBeanList.clear();
        mParkLogBeanList.addAll(parkLogListResult.getParkLogList());
    }


    private RemindInformManager statsManager;

    // 广播事件处理
    @Override
    protected void onNotificationReceived(String type, Object data) {
        super.onNotificationReceived(type, data);
        // Booking result: reloads details for the park currently in the panel, so park must have
        // been set by showMapPark first.
        if (type.equals("com.cb.notification.YUDING_CARS_RE")) {
            presenter.loadParkEntity(park.getCkid(), 1);
        } else if (type.equals("com.cb.notification.NAV_BNDEMOGUIDE")) {
            MapPark mapPark = (MapPark) data;
            // Park coordinates arrive as strings and are parsed to doubles; a non-numeric value
            // makes parseDouble throw.
            NaviLatLng naviLatLng = new NaviLatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng()));
            NaviHelper naviHelper = new NaviHelper(this);
            naviHelper.startNavi(naviLatLng);
        } else if (type.equals("com.cb.notification.SHUAXIN_HOME_PARK") && data != null) {
            // A park chosen in the search opens in the panel, as a marker tap does.
            presenter.loadParkEntity(((MapPark) data).getCkid(), 1);
        } else if (type.equals("com.cb.notification.SELECT_TARGET_ADDRESS")) {
            MapBournBean mapBournBean = (MapBournBean) data;
            // Both endpoints arrive as serialized PoiItem objects inside MapBournBean and are
            // parsed back here.
            PoiItem start = (PoiItem) JsonParser.getInstance().parseObject(mapBournBean.getCurrentPoiItem(), PoiItem.class);
            PoiItem end = (PoiItem) JsonParser.getInstance().parseObject(mapBournBean.getTargetPoiItem(), PoiItem.class);
            NaviLatLng naviLatLng2 = new NaviLatLng(end.getLatLonPoint().getLatitude(), end.getLatLonPoint().getLongitude());
            // For the start id WDPOITEM only the destination is passed to startNavi; any other
            // start is passed explicitly as the route origin.
            if (start.getPoiId().equals("WDPOITEM")) {
                NaviHelper naviHelper = new NaviHelper(this);
                naviHelper.startNavi(naviLatLng2);
            } else {
                NaviLatLng naviLatLng1 = new NaviLatLng(start.getLatLonPoint().getLatitude(), start.getLatLonPoint().getLongitude());
                NaviHelper naviHelper = new NaviHelper(this);
                naviHelper.startNavi(naviLatLng1, naviLatLng2);
            }
        }
        // Checked separately from the chain above; the target coordinates are passed as string
        // extras to NotificatService.
        if (type.equals("com.cb.notification.TARGET_ADDRESS")) {
            LatLng latLng = (LatLng) data;
            Bundle bundle = new Bundle();
            bundle.putString("lat", String.valueOf(latLng.latitude));
            bundle.putString("lng", String.valueOf(latLng.longitude));
            Intent mIntent = new Intent(this, NotificatService.class);
            mIntent.putExtras(bundle);
            startService(mIntent);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored on every call so onLocationChanged can forward fixes to the map's
        // my-location layer.
        this.onLocationChangedListener = onLocationChangedListener;
        // The client is created and started only once; later activations reuse it and only
        // recentre the camera.
        if (this.mLocationClient == null) {
            this.mLocationClient = new AMapLocationClient(getApplicationContext());
            // 首次定位的样式
            updateLocationStyle(true);
            this.mLocationClient.setLocationListener(this);
            this.mLocationClient.setLocationOption(createLocationOption());
            this.mLocationClient.startLocation();
        }
        // If a location is already stored, the camera moves there at zoom 16 right away instead of
        // waiting for a new fix.
        if (AppInfo.getInstance().getLocation() != null) {
            // 已有定位时移动到该位置
            LatLng latLng = AppInfo.getInstance().getLatLng();
            CameraPosition position = new CameraPosition(latLng, 16F, 3F, 0); // 显示倾斜视角
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            curLatLng = latLng;
            aMap.animateCamera(update);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (loc != null) {
            // Fixes are dropped until the map view exists and activate has supplied the listener.
            if (this.aMapView == null || this.onLocationChangedListener == null) // 地图控件判断
                return;
            // Error code 0 means success; failed fixes are only logged and leave the previous
            // location in place.
            if (loc.getErrorCode() == 0) {
                this.mLastLocation = loc;
                this.onLocationChangedListener.onLocationChanged(loc); // 设置定位监听
                AppInfo.getInstance().setLocation(loc);
                String address = loc.getAddress();
                updateLocationStyle(false); // 持续定位的样式
                // One-time setup needs a non-empty address and a non-zero latitude, so a fix
                // without an address is skipped and setup waits for a later one.
                if (!StringUtils.isEmpty(address) && isFirst && loc.getLatitude() != 0) {
                    tv_location.setText(address);
                    LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                    CameraPosition position = new CameraPosition(latLng, 16F, 3F, 0);
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
                    curLatLng = latLng;
                    // Setting lastLatLng here makes the first fix the anchor for measuring camera
                    // movement.
                    lastLatLng = curLatLng;
                    aMap.animateCamera(update);
                    // 初始化周围停车场
                    presenter.loadNearbyParks(latLng, latLng, "0", LatLngUtils.zoomToDistance(16), "");
                    isFirst = false;
                    // 第一次定位成功后初始化其它服务
                    initServices();
                }
            } else {
                Log.e("AmapError", "city_location Error, ErrorCode:" + loc.getErrorCode()
                        + ", ErrInfo:" + loc.getErrorInfo());
            }
        }
    }

    // 定位参数
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 设置定位模式为高精度模式
        option.setGpsFirst(true); // gps优先
        // HTTP timeout is 30000 ms; setOnceLocation(false) keeps the client reporting fixes at the
        // interval below.
        option.setHttpTimeOut(30000);
        // 定位间隔20S
        option.setInterval(20 * 1000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        return option;
    }

    @Override
    public void deactivate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before the client is destroyed and the field cleared, so onStart
        // and onResume will not restart a destroyed client.
        if (this.mLocationClient != null) {
            this.mLocationClient.unRegisterLocationListener(this);
            this.mLocationClient.onDestroy();
            this.mLocationClient = null;
        }
        if (this.aMapView != null)
            this.aMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must mirror the activity lifecycle; location is restarted only if the client
        // exists and was stopped.
        this.aMapView.onResume();
        if (this.mLocationClient != null && !this.mLocationClient.isStarted())
            this.mLocationClient.startLocation();
        Log.d("MainActivity", "进入chenggong...");
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.aMapView.onPause();
        // Location is restarted in onResume, so updates resume after any pause.
        if (this.mLocationClient != null && this.mLocationClient.isStarted())
            this.mLocationClient.stopLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle.
        this.aMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onResume; both restart a stopped client, and isStarted avoids starting it
        // twice.
        if (this.mLocationClient != null && !this.mLocationClient.isStarted())
            this.mLocationClient.startLocation();
        if (this.statsManager != null) {
            // Shows reminders queued while the activity was away, once initServices has created
            // the manager.
            this.statsManager.showPendingRemind();
        }
    }

    @OnClick({R.id.traffic, R.id.destination, R.id.parkList, R.id.comeCenter, R.id.parkingPayment, R.id.main_user, R.id.main_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.traffic:
                // 切换实时路况
                if (this.aMap.isTrafficEnabled()) {
                    traffic.setImageResource(com.amap.api.navi.R.drawable.amap_navi_lbs_navi_map_zoomout_selector);
                    this.aMap.setTrafficEnabled(false);
                } else {
                    traffic.setImageResource(com.amap.api.navi.R.drawable.amap_navi_lbs_sou10);
                    this.aMap.setTrafficEnabled(true);
                }
                break;

            case R.id.destination:
                navigateTo(NavigationActivity.class); // 跳路由规划界面
                break;
            case R.id.parkList:
                navigateTo(ParkingListActivity.class);
                break;
            // 回到我的位置
            case R.id.comeCenter:
                LatLng latLng = AppInfo.getInstance().getLatLng();
                CameraPosition position = new CameraPosition(latLng, 15F, 3F, 0);
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
                this.aMap.animateCamera(update);
                // Restarts location if onPause stopped it, so returning to the user's position
                // also resumes fresh fixes.
                if (!mLocationClient.isStarted()) {
                    mLocationClient.startLocation();
                }
                break;
            // 快速缴费
            case R.id.parkingPayment:
                RouteNavigator.getInstance().navigate("/app/QuickPaymentActivity");
                break;

            case R.id.main_user:
                // A non-empty user id counts as logged in and opens the drawer; otherwise the
                // login route is opened.
                if (!TextUtils.isEmpty(AppInfo.getInstance().getUserId()))
                    drawer.openDrawer(Gravity.START);
                else
                    RouteNavigator.getInstance().toLogin();
                break;
            case R.id.main_search:
                navigateTo(InputMainSearchActivity.class);
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition p) {
        // Only camera moves after a map touch count; moves from panel animations are ignored
        // because isCamera is false.
        if (isCamera) {
            curLatLng = p.target;
            // Distance is always measured from the fixed anchor lastLatLng; for example moves
            // ending 600 m and then 700 m from the anchor add to 1300 and trigger a query.
            movedDistance += (int) AMapUtils.calculateLineDistance(lastLatLng, curLatLng);
            float zoom = p.zoom;
            // 移动大于一千米,重新查询停车场
            if (movedDistance > 1000) {
                lastZoom = p.zoom;
                bouncePin();
                movedDistance = 0;
                lastLatLng = curLatLng;
                queryParks(type);
                return;
            }
            // 缩放级别变化时刷新聚合点
            if (!NumberUtils.floatEquals(lastZoom, zoom)) {
                lastZoom = p.zoom;
                if (clusterOverlay != null) {
                    clusterOverlay.updateClusters();
                }
                return;
            }
        }
    }

    // 点击标记后查询停车场明细
    @Override
    public void onClick(Marker marker, List<MapPark> list) {
        // The camera centres on the marker, and on finish its position is saved for restoreMapView
        // when the panel collapses.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                cameraPosition = aMap.getCameraPosition();
            }

            @Override
            public void onCancel() {
            }
        });

        // Details are requested for the first park in the tapped cluster only; the marker is kept
        // for focusSelectedMarker.
        MapPark item = list.get(0);
        presenter.loadParkEntity(item.getCkid(), 1);
        selectedMarker = marker;
    }

    private void requestPermissions() {
        requestAppPermissions(
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                },
                new PermissionRationaleHandler(this)
        );
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Lists the same five notification type strings that onNotificationReceived compares
        // against.
        return new String[]{
                "com.cb.notification.NAV_BNDEMOGUIDE",
                "com.cb.notification.SHUAXIN_HOME_PARK",
                "com.cb.notification.SELECT_TARGET_ADDRESS",
                "com.cb.notification.TARGET_ADDRESS",
                "com.cb.notification.YUDING_CARS_RE"
        };
    }

    /**
     * 刷新一下集群
     */
    public void refreshClusters() {
        // The cluster manager is created once, with a 40 dp size converted to pixels; later calls
        // only replace its data.
        if (clusterOverlay == null)
            clusterOverlay = new ClusterManager(aMap, DeviceUtils.dpToPx(getApplicationContext(), 40F),
                    getApplicationContext());
        // Listeners are set again on each refresh after the data, so marker taps reach onClick and
        // marker bitmaps come from getClusterBitmap.
        clusterOverlay.setData(aMap, mList, clusterLabels);
        clusterOverlay.setClusterClickListener(this);
        clusterOverlay.setClusterDataListener(this);
    }

    public void closeDrawer() {
        // Posting defers the close to a later turn of the handler instead of closing inside the
        // caller.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawers();
            }
        });
    }

    private void restoreMapView() {

        // Undoes the offset centre set by focusSelectedMarker, putting the map's anchor back at
        // the screen middle.
        aMap.setPointToCenter(DeviceUtils.getScreenWidth(this) / 2,
                DeviceUtils.getScreenHeight(this) / 2);
        aMapView.setEnabled(true);
        aMapView.setFocusableInTouchMode(false);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(this.cameraPosition));
        uiSettings.setAllGesturesEnabled(true);
    }

    private void focusSelectedMarker() {
        // A park opened from the search has no marker, and the map stays where it is.
        if (selectedMarker == null) return;
        LatLng selectedMarkerPosition = selectedMarker.getPosition();
        int leftPaddingX = DeviceUtils.getScreenWidth(this) / 2;
        // The anchor is placed halfway down the area above three quarters of the panel; for
        // example a 1920 px screen and a 1200 px panel give 1920 - 900 = 1020, so the centre y is
        // 510.
        int leftPaddingY = (int) (DeviceUtils.getScreenHeight(this) - contentFragment.getSlidingUpPanelLayout().getHeight() * 0.75);
        aMap.setPointToCenter(leftPaddingX, leftPaddingY / 2);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(com.amap.api.maps.model.CameraPosition.fromLatLngZoom(selectedMarkerPosition, 18f)));
        // Gestures stay off while the panel is anchored and are enabled again by restoreMapView on
        // collapse.
        uiSettings.setAllGesturesEnabled(false);
        // If clustering removed the tapped marker from the screen, a new marker is added from its
        // options so the focused park stays visible.
        boolean markerExists = aMap.getMapScreenMarkers().contains(selectedMarker);
        if (!markerExists)
            aMap.addMarker(selectedMarker.getOptions());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions 0 to 3 map to the four search types; any other position keeps the previous
        // type before re-querying.
        switch (tab.getPosition()) {
            case 0:
                type = "AUTO";
                break;
            case 1:
                type = "LC";
                break;
            case 2:
                type = "CLOSED";
                break;
            case 3:
                type = "3D";
                break;
        }
        queryParks(type);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open panel and only counts toward exit when the panel is already
        // collapsed.
        if (currentFragment == contentFragment) {
            SlidingUpPanelLayout slidingUpPanelLayout = contentFragment.getSlidingUpPanelLayout();
            if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                return;
            }
        }
        Long now = System.currentTimeMillis();
        // Exit needs two presses within 2000 ms; for example presses at 0 and 1500 ms exit, while
        // a second press at 2500 ms only shows the toast again.
        if ((now - exitTime) > 2000) {
            showSimpleToast("再按一次退出程序");
            exitTime = now;
        } else {
            super.onBackPressed();
            super.onBackPressed();
        }
    }
}
