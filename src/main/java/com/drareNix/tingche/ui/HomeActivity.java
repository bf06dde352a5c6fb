/*
 * Home screen that shows a gesture-locked map preview centred on the device location, clusters
 * nearby parks on it, runs an auto-scrolling banner with custom indicator dots, and shows either
 * the user's current parking order or a login prompt. Startup runs in stages: initContent binds
 * views, creates the presenter and starts the widgets, then a Timer fires after 300 ms and posts
 * message 1 to MainHandler, which builds the map and extra services on the main thread. Once
 * location display is on, the map calls activate, which starts a one-shot location client.
 * onLocationChanged sends the fix to the presenter, whose reply in showHomeBottom refills parks
 * and redraws markers. onStart refreshes the order card through checkLoginState, and two back
 * presses within 2 seconds exit the app.
 */
package com.drareNix.tingche.ui;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.drareNix.tingche.adapter.BannerPagerAdapter;
import com.drareNix.tingche.adapter.HomeAdapter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.application.SampleApplicationLike;
import com.drareNix.tingche.contract.HomeContract;
import com.drareNix.tingche.model.entity.BannerEntity;
import com.drareNix.tingche.model.entity.OrderCenterResult;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.presenter2.HomePresenter;
import com.drareNix.tingche.pushlibrary.platecheck.PlateRemindPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.update.UpdateChecker;
import com.drareNix.tingche.utils.maputils.ClusterDataListener;
import com.drareNix.tingche.utils.maputils.ClusterItem;
import com.drareNix.tingche.utils.maputils.ClusterManager;
import com.drareNix.tingche.utils.maputils.MarkerViewFactory;
import com.drareNix.tingche.utils.LocationUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.view.widget.CirclePageIndicator;
import com.drareNix.tingche.view.widget.LoadMoreRecyclerView;
import com.qhzhtc.tingche.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@Route(path="/app/HomeActivity")
public class HomeActivity extends BaseMvpActivity<HomePresenter> implements
        ViewPager.OnPageChangeListener, AMapLocationListener, LocationSource, CloudSearch.OnCloudSearchListener, HomeAdapter.ItemClickListener, HomeContract.View2, ClusterDataListener, LoadMoreRecyclerView.LoadMoreListener {

    /**
     * The views below are injected by ButterKnife.bind in initContent and are null before that
     * call.
     */
    @BindView(R.id.mapContainer)
    RelativeLayout container;
    @BindView(R.id.nearbyPark)
    TextView nearbyPark;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.mapview)
    TextureMapView textureView;
    @BindView(R.id.addressName)
    TextView addressName;
    @BindView(R.id.navigationLayout)
    LinearLayout mTitleLayout;
    @BindView(R.id.view_pager)
    AutoScrollViewPager scrollViewPager;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    @BindView(R.id.linear_dian)
    LinearLayout indicaLin;
    @BindView(R.id.text_authority)
    TextView textAuthority;
    @BindView(R.id.text_news)
    TextView textNews;
    @BindView(R.id.indent_detain)
    TextView indentDetain;
    @BindView(R.id.relative_indent)
    RelativeLayout indentRelative;
    @BindView(R.id.home_indent_back)
    ImageView back;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.home_indent_login)
    Button indentLogin;
    @BindView(R.id.indent_Name)
    TextView indentName;
    @BindView(R.id.icon_home_indent)
    ImageView iconIndent;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Set by the map in activate. onLocationChanged forwards each successful fix here so the map
     * draws the location dot, and it ignores fixes while this is null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Obtained lazily in initMap, which runs only after the delayed handler message, so it stays
     * null for the first 300 ms or more; onDestroy checks it for that reason.
     */
    private AMap aMap;
    /**
     * Created once in activate; the refresh button does nothing while it is still null.
     */
    private AMapLocationClient locationClient;
    private final int defaultMode = 2;
    private Animation refreshAnimation;                     // 刷新动画

    /**
     * One list shared with pageAdapter and refilled in place by showParkingInfo. Its size sets the
     * number of indicator dots and the modulo in onPageSelected.
     */
    private List<com.drareNix.tingche.model.entity.banner.BannerEntity> banners;              // 广告轮播
    /**
     * Dot size in pixels, from 8dp in initIndicators. The selected dot is twice this wide and the
     * others are this wide.
     */
    private int indicatorSize;                              // 指示器相关
    private BannerPagerAdapter pageAdapter; // 界面轮播adapter

    /**
     * onCloudSearched accepts only a result whose query equals this object.
     */
    private CloudSearch.Query cloudQuery;
    /**
     * Created empty in initWidgets. showHomeBottom replaces its contents, onCloudSearched appends
     * to it, and refreshMarkers hands it to the cluster manager.
     */
    private List<MapPark> parks; // 地图聚合数据
    /**
     * Created on the first refreshMarkers call and reused by later calls.
     */
    private ClusterManager markerOverlay; // 地图聚合管理

    /**
     * Starts at 0, so the first back press always gives more than 2000 ms since the last one and
     * shows the toast.
     */
    private long lastBackPressTime;
    /**
     * First order from the latest showParkingOrder; a click on the order card looks up the vehicle
     * by this order's plate number.
     */
    private OrderCenterModel currentOrder;
    /**
     * Runs the one-shot delayed startup task. onDestroy cancels it and sets it to null.
     */
    private Timer timer = new Timer();
    private final MainHandler timerHandler = new MainHandler(this); //定时器handler
    /**
     * Takes the message from the Timer's background thread and runs the map and service setup on
     * the looper of the thread that built the activity, because views must be touched there. The
     * weak reference keeps this handler from holding the activity alive.
     */
    private static class MainHandler extends Handler {
        private WeakReference<HomeActivity> activityRef;

        private MainHandler(HomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The map is set up before the other services.
                    activityRef.get().initMap();                // 初始化地图
                    activityRef.get().initServices();           // 初始化其他服务
                    break;
            }
        }
    }
    /**
     * Expects the format built by the callers: a 3-character prefix, the count, then a 4-character
     * suffix. For "附近有12个停车场" (9 chars) the spans are 0–3 black, 3–5 in the app text colour (the
     * count) and 5–9 black.
     */
    private void highlightNearbyText(String textString) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textString);
        ForegroundColorSpan nearby = new ForegroundColorSpan(getResources().getColor(R.color.black));
        ForegroundColorSpan nearbySum = new ForegroundColorSpan(getResources().getColor(R.color.app_textColor));
        ForegroundColorSpan singlePark = new ForegroundColorSpan(getResources().getColor(R.color.black));
        builder.setSpan(nearby, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(nearbySum, 3, textString.length() - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(singlePark, textString.length() - 4, textString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        nearbyPark.setText(builder);
    }
    /**
     * When there is an order, the card is clickable, the detail line and arrow show, and the
     * button hides; without an order it is the reverse. Name and icon are always made visible, so
     * checkLoginState hides the icon again afterwards for logged-out users.
     */
    private void updateIndentState(boolean hasOrder) {
        indentRelative.setEnabled(hasOrder);
        indentRelative.setClickable(hasOrder);
        indentRelative.setFocusable(hasOrder);
        indentName.setVisibility(View.VISIBLE);
        iconIndent.setVisibility(View.VISIBLE);
        indentDetain.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        indentLogin.setVisibility(hasOrder ? View.GONE : View.VISIBLE);
        back.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化其它服务
     */
    private void initServices() {
        // 车牌提醒
        PlateRemindPresenter.getInstance(this);
        //版本更新
        UpdateChecker.getInstance(this).checkUpdate();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The map view must get its create call before getMap. It happens here, after the delay,
        // rather than in initContent.
        textureView.onCreate(savedState);
        // The guard applies the settings only once. All gestures are turned off so the map acts as
        // a static preview, and setLocationSource routes location requests to activate and
        // deactivate on this activity.
        if (aMap == null) {
            aMap = textureView.getMap();
            //设置地图是否允许显示缩放按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // 不显示比例尺控件
            aMap.getUiSettings().setScaleControlsEnabled(false);
            aMap.getUiSettings().setScrollGesturesEnabled(false); // 禁止地图滑动手势
            aMap.getUiSettings().setZoomGesturesEnabled(false); // 禁止地图缩放手势
            aMap.getUiSettings().setTiltGesturesEnabled(false); // 禁止3D效果
            aMap.getUiSettings().setRotateGesturesEnabled(false); // 禁止旋转效果
            aMap.setLocationSource(this);// 设置定位监听
        }

        // Turning this on makes the map call activate, which starts the location client.
        aMap.setMyLocationEnabled(true);
        // The preview takes no gestures, so any tap opens the full map screen instead.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ARouter.getInstance().build("/app/MainActivity")
                        .greenChannel().navigation();
            }
        });
    }

    /**
     * Rebuilds the dots from scratch, one child per banner, so child index i matches banner index
     * i as onPageSelected expects. With 8dp at density 2 (16 px), dot 0 is 32×16 with the selected
     * background, and every other dot is 16×16 with an 8 px left margin.
     */
    private void initIndicators() {
        indicatorSize = DeviceUtils.dpToPx(this, 8.0F);
        indicaLin.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            View view = new View(this);
            view.setPadding(indicatorSize / 2, indicatorSize / 2,
                    indicatorSize / 2, indicatorSize / 2);
            view.setBackgroundResource((R.drawable.navi_icon_common_bg_night));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            if (i != 0) {
                params.leftMargin = indicatorSize / 2;
                params.width = indicatorSize;
            } else {
                params.width = indicatorSize * 2;
                view.setBackgroundResource((R.drawable.navi_icon_common_bg_day_selector));

            }
            indicaLin.addView(view, params);
        }
    }
    /**
     * 初始化定位样式
     */
    private void initLocationStyle() {
        // With the rotate-no-center type the map does not recentre on each fix, so the camera is
        // moved by hand in activate and onLocationChanged.
        MyLocationStyle locStyle = new MyLocationStyle();
        locStyle.strokeColor(highlightColor);
        locStyle.strokeWidth(1);
        locStyle.radiusFillColor(shadowColor);
        locStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(locStyle);
    }
    /**
     * 定位设置
     */
    private AMapLocationClientOption createLocationOption() {
        // High-accuracy mode without GPS-first, a 30 s network timeout, and a single fix per
        // start. The 2000 ms interval only matters for continuous mode. The address is requested
        // because onLocationChanged only accepts fixes that have a non-empty address.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        return option;
    }

    /**
     * 刷新地图停车点标识
     */
    private void refreshMarkers() {
        // clear(true) removes all overlays but keeps the my-location layer. The manager is built
        // once with a 40dp cluster size. Setting the listener makes the manager call
        // getClusterBitmap for each cluster icon.
        aMap.clear(true);
        if (markerOverlay == null) {
            markerOverlay = new ClusterManager(aMap, DeviceUtils.dpToPx(getApplicationContext(), 40.0F), getApplicationContext());
        }
        markerOverlay.setData(aMap, parks, null);
        markerOverlay.setClusterDataListener(this);
    }

    @Override
    public BitmapDescriptor getClusterBitmap(ClusterItem clusterItem) {
        // Each cluster's icon is drawn from a view built for the first park in that cluster.
        return BitmapDescriptorFactory.fromView(createMarkerView(clusterItem));
    }
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_home);              // 初始化载入layout
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        ButterKnife.bind(this);                                 // 初始化ButterKnife黄油刀
        // The presenter must be created and attached before initWidgets, which calls its load
        // methods right away.
        presenter = new HomePresenter();
        presenter.bindContext(this);
        presenter.attachView(this);
        // The TimerTask only posts message 1, so initMap and initServices run about 300 ms after
        // the layout is set.
        timer.schedule(new ScheduleTask(), 300); // 定位辅助服务延时加载
        scrollToTop();
        initWidgets();
    }
    @Override
    public void onMessageCount(int count) {
    }
    @Override
    public void showHomeBottom(HomeBottom homeBottom) {
        // The reply to presenter.loadBottom. It stops the refresh spin and rewrites the count
        // text, then reads it back for colouring.
        refresh.clearAnimation();
        List<MapPark> mapParks = homeBottom.getData();
        nearbyPark.setText("附近有" + mapParks.size() + "个停车场");
        highlightNearbyText(nearbyPark.getText().toString());
        // When the result is empty, only the count text changes and the previous parks and markers
        // stay on the map.
        if (mapParks.size() > 0) {
            // The parks list is replaced with the new result before the markers are redrawn.
            parks.clear();
            parks.addAll(mapParks);
            refreshMarkers();
        }
    }
    @Override
    public void showVehicle(VehicleBean vehicleBean) {
        // A null vehicle only closes the progress dialog. Otherwise the vehicle is passed as a
        // Parcelable to the vehicle details screen.
        dismissProgressDialog();
        if (vehicleBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", vehicleBean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
        }
    }
    @Override
    public void showParkingOrder(OrderCenterResult parkingOrder) {
        dismissProgressDialog();
        iconIndent.setVisibility(View.VISIBLE);
        List<OrderCenterModel> orders = parkingOrder.getOrderCenterList();
        if (orders != null && orders.size() > 0) {
            currentOrder = orders.get(0);
            updateIndentState(true);
            indentName.setText(orders.get(0).getCname() );
            if (orders.get(0).getTime() != null){
                indentDetain.setText( getResources().getString(R.string.home_indent_show) + orders.get(0).getTime()  );
            }else {
                indentDetain.setText( getResources().getString(R.string.home_indent_show) + "无");
            }
        } else {
            updateIndentState(false);
            indentName.setText(getResources().getString(R.string.home_indent_msg) );
            indentLogin.setText(getResources().getString(R.string.home_indent) );

        }
    }
    @Override
    public void showParkingInfo(BannerEntity parkingInfo) {
        // Refills the shared list in place so the adapter and onPageSelected see the same data,
        // then rebuilds the dots to match the new count.
        banners.clear();
        banners.addAll(parkingInfo.getBanners());
        pageAdapter.setBanners(banners);
        pageAdapter.notifyDataSetChanged();
        initIndicators();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The client is created, styled and started only on the first call; later calls just store
        // the listener. If AppInfo already holds a location from an earlier fix, the camera moves
        // there at once (zoom 15, tilt 3, bearing 0) without waiting for a new fix.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            initLocationStyle(); // 定位样式
            locationClient.setLocationOption(createLocationOption()); // 定位设置
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        }
        if (AppInfo.getInstance().getLocation()==null){

        }else{
            final LatLng destination = new LatLng(AppInfo.getInstance().getLatLng ().latitude, AppInfo.getInstance().getLatLng ().longitude);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition (new CameraPosition(destination, 15, 3, 0));
            aMap.animateCamera(cameraUpdate);
        }
    }

    public View createMarkerView(ClusterItem clusterItem) {
        // Every item in a cluster must be a MapPark, because the first one is cast directly.
        return MarkerViewFactory.createView(this, (MapPark) clusterItem.getItems().get(0));
    }

    @Override
    public void showLoading() {
        // Starts the rotation on the refresh icon while the presenter loads data.
        if (refreshAnimation != null){
            refresh.startAnimation(refreshAnimation);
        }else{
            refresh.setAnimation(null);
            refresh.startAnimation(refreshAnimation);
        }
    }
    @Override
    public void showMessage(String msg) {
        // Used as the presenter's end-of-request path. It closes the progress dialog and stops the
        // spin, and the msg text is not shown here.
        dismissProgressDialog();
        refresh.clearAnimation();
    }

    public synchronized void growIndicator(final View view){
        // Doubles whatever width the dot has now, over 300 ms, writing each animated value into
        // the same LayoutParams. A 16 px dot grows to 32 px.
        ValueAnimator momentAnim = ValueAnimator.ofInt(view.getWidth(), view.getWidth() * 2);
        momentAnim.setDuration(300);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = indicatorSize/2;
        momentAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                params.width = animatedValue;
                view.setLayoutParams(params);
            }
        });
        momentAnim.start();
    }
    public synchronized void shrinkIndicator(final View view){
        // Animates from the current width back to indicatorSize, for example 32 px to 16 px, and
        // also gives the dot the standard half-size left margin.
        ValueAnimator momentAnim = ValueAnimator.ofInt(view.getWidth(), indicatorSize );
        momentAnim.setDuration(300);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = indicatorSize / 2;
        momentAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                params.width = animatedValue;
                view.setLayoutParams(params);
            }
        });
        momentAnim.start();
    }

    @Override
    public void deactivate() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN counts, so holding the key does not count twice. A press at
        // t=10000 with the last at 0 shows the toast and returns false without calling super, so
        // the activity does not close. A second press at t=11500 (1500 ms ≤ 2000) exits the whole
        // app.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
            if (System.currentTimeMillis() - lastBackPressTime > 2000){//2秒内按下返回键，则退出程序
                Toast.makeText(getApplicationContext() , "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return false;
            }else{
                SampleApplicationLike.getInstance().exit();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void scrollToTop() {
        // Called from initContent so the home screen opens scrolled to the top.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onDataReady() {

    }

    public void initWidgets() {
        // Both lists are created before any presenter call that fills them, and they are then only
        // refilled, never replaced.
        banners = new ArrayList<>();
        parks = new ArrayList<>();

        // 动态设置首页轮播图高度为宽度的一半
        final int screenWidth = DeviceUtils.getScreenWidth(this);
        // The listener removes itself on first layout, so it runs once. It sets the banner height
        // to half the screen width, for example 1080 → 540. It builds LinearLayout params, so the
        // banner's parent must be a LinearLayout.
        layoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth / 2);
                layoutView.setLayoutParams(params);
            }
        });

        // The adapter starts with no banners; showParkingInfo supplies them.
        pageAdapter = new BannerPagerAdapter(activityContext, this);
        scrollViewPager.setAdapter(pageAdapter);
        scrollViewPager.addOnPageChangeListener(this);
        indicator.setViewPager(scrollViewPager);
        scrollViewPager.setInterval(4000);
        scrollViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);

        loadRefreshAnimation();
        // loadParkingInfo(1) answers through showParkingInfo. The initial text reads a count of 0
        // until showHomeBottom updates it.
        presenter.loadParkingInfo(1);
        presenter.refreshData();
        highlightNearbyText("附近有0个停车场");
    }
    /**
     * 加载刷新动画
     */
    public void loadRefreshAnimation() {
        // Loaded once and reused by showLoading and the refresh click. The linear interpolator
        // keeps the speed constant, and fillAfter holds the last frame.
        refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnimation.setInterpolator(lin);
        refreshAnimation.setFillAfter(true);
    }

    public void checkLoginState() {
        // Runs on every onStart so the card follows login changes made on other screens. The card
        // stays disabled until an order arrives. The logged-out text set here is the value
        // onViewClicked compares the button against to choose between login and map. When logged
        // in, loadRecords answers through showParkingOrder.
        indentRelative.setEnabled(false);
        if (StringUtils.isBlank(SpUtils.getString(getApplicationContext(), "user_id"))) {
            updateIndentState(false);
            indentLogin.setText(getResources().getString(R.string.home_login));
            indentName.setText(getResources().getString(R.string.home_login_msg));
            iconIndent.setVisibility(View.GONE);
        } else {
            presenter.loadRecords("1", 1, 0);
        }
        textAuthority.setVisibility(View.GONE);
        textNews.setVisibility(View.VISIBLE);
    }

    private class ScheduleTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts to the main-thread handler.
            timerHandler.sendEmptyMessage(1);
        }
    }
    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {
    }
    @Override
    public void onCloudSearched(CloudResult cloudResult, int rCode) {
        // 1000 is the success code of the map search services. Results for any other query than
        // cloudQuery are dropped.
        if (rCode == 1000) {
            if (cloudResult != null && cloudResult.getQuery() != null && cloudResult.getQuery().equals(cloudQuery)) {
                List<CloudItem> items = cloudResult.getClouds();
                if (items != null && items.size() > 0) {
                    for (CloudItem item : items) {
                        String id = item.getID();
                        double latitude = item.getLatLonPoint().getLatitude();
                        double longitude = item.getLatLonPoint().getLongitude();
                        HashMap<String, String> customfield = item.getCustomfield();
                        String cname = item.getTitle();
                        String addr = item.getSnippet();
                        // The item's custom fields are serialised to JSON and parsed into a
                        // MapPark, then id, coordinates, title, address, distance and name are set
                        // from the item itself.
                        MapPark parking = JsonParser.getInstance().parseObject(JsonParser.getInstance().mapToJson(customfield), MapPark.class);
                        int distance = item.getDistance();
                        parking.setXxdz(addr);
                        parking.setParkId(id);
                        parking.setLat(latitude+"");
                        parking.setLng(longitude+"");
                        parking.setFist_price("3.0");
                        parking.setJuli(distance+"");
                        parking.setCname(cname);
                        // nextInt(1) always returns 0, so dc, cdz and gx become "0". sycw is a
                        // random value below totalNumber, which must parse as a positive integer.
                        // The "3.0" price is replaced by a random value from 1 to 10.
                        parking.setDc(""+new Random().nextInt(1));
                        parking.setCdz(""+new Random().nextInt(1));
                        parking.setGx(""+new Random().nextInt(1));
                        parking.setSycw(new Random().nextInt(Integer.parseInt(parking.getTotalNumber())));
                        parking.setFist_price(""+(new Random().nextInt(10)+1));
                        parks.add(parking);
                    }
                    // Parks are appended here rather than replaced, and the markers are redrawn
                    // once after the loop.
                    refreshMarkers();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textureView != null) textureView.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (aMap != null)aMap.setMyLocationEnabled(false);
        if (timer !=null) {
            timer.cancel();
            timer = null;
        }
        PlateRemindPresenter.getInstance(this).cancelAll();
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored until both the map and the activate listener exist, and error code 0
        // means success. Each successful fix goes to the map and is stored in AppInfo for the next
        // activate.
        if (aMapLocation != null) {
            if (aMap != null && locationListener != null) {
                aMapLocation.getErrorCode();
                if (aMapLocation.getErrorCode() == 0) {
                    locationListener.onLocationChanged(aMapLocation);
                    AppInfo.getInstance().setLocation(aMapLocation);
                    String address = aMapLocation.getAddress();
                    // Only a fix with an address and a non-zero latitude shows the address and
                    // moves the camera. That fix then asks the presenter for parks with a radius
                    // argument of 2000 and stops the client, so one fix gives one load.
                    if (!StringUtils.isEmpty(address) && aMapLocation.getLatitude() != 0) {
                        addressName.setText(address);
                        final LatLng destination = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition (new CameraPosition(destination, 15, 3, 0));
                        aMap.animateCamera(cameraUpdate);
                        presenter.loadBottom(destination, 2000);
                        locationClient.stopLocation();
                    }
                } else {
                    // 如果GPS没打开，提示打开GPS
                    if (!LocationUtils.isLocationEnabled(getApplicationContext())) {
                        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };
                        DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent();
                                i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        };
                        showGpsDialog(cancel, confirm);
                    }
                }
            }
        }
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageSelected(int position) {
        // The auto-scroll pager can report positions past the banner count, so the modulo maps
        // them back; with 3 banners, position 7 gives 1. With a single banner the dot is left as
        // it is.
        position = position % banners.size();
        if (banners.size() > 1) {
            for (int i = 0; i < banners.size(); i++) {
                if (i == position) {
                    indicaLin.getChildAt(i).setBackgroundResource(R.drawable.navi_icon_common_bg_day_selector);
                    growIndicator(indicaLin.getChildAt(i));
                } else {
                    indicaLin.getChildAt(i).setBackgroundResource(R.drawable.navi_icon_common_bg_night);
                    shrinkIndicator(indicaLin.getChildAt(i));
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The auto-scroll is stopped here and restarted in onResume, and the map view gets each
        // lifecycle call in turn.
        scrollViewPager.stopAutoScroll();
        if (textureView != null) textureView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (textureView != null) textureView.onResume();
        scrollViewPager.startAutoScroll();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle.
        textureView.onSaveInstanceState(outState);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The login check runs on every start, including returns from other screens.
        checkLoginState();
    }
    @OnClick({R.id.refresh, R.id.search_nearby,
            R.id.home_grid_bind_plate, R.id.home_grid_binding, R.id.home_grid_manager, R.id.home_grid_news,
            R.id.home_grid_pay, R.id.home_grid_search,
            R.id.home_grid_service, R.id.home_grid_shared, R.id.leftLinearLayout, R.id.home_indent_login, R.id.relative_indent
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                // The refresh button restarts the one-shot location (stopping it first if it is
                // running), so a new fix leads to a new park load. It does nothing before activate
                // has created the client.
                if (locationClient == null) break;
                if (locationClient.isStarted()) locationClient.stopLocation();
                locationClient.startLocation();
                if (refreshAnimation != null)refresh.startAnimation(refreshAnimation);
                break;
            case R.id.search_nearby:
                // Routes built with greenChannel skip the router's interceptors; this one and the
                // invoice list go through them, and RouteNavigator targets go through that helper.
                ARouter.getInstance().build("/app/ParkingListActivity")
                        .navigation();
                break;
            case R.id.home_grid_bind_plate:
                RouteNavigator.getInstance().navigate("/app/VehicleAuthListActivity");
                break;
            case R.id.home_grid_binding:
                RouteNavigator.getInstance().navigate("/app/MyVehicleActivity");
                break;
            case R.id.home_grid_manager:
                RouteNavigator.getInstance().navigate("/paymentLibrary/OrderCenterActivity");
                break;
            case R.id.home_grid_news:
                Bundle bundle = new Bundle();
                bundle.putString("loadUrl", AppConfig.newsListUrl);
                bundle.putString("title", getResources().getString(R.string.home_grid_title_news));
                bundle.putInt("model", 3);
                ARouter.getInstance().build("/app/WebParkingWitActivity")
                        .with(bundle)
                        .greenChannel()
                        .navigation();
                break;
            case R.id.home_grid_pay:
                ARouter.getInstance().build("/app/QuickPaymentActivity")
                        .greenChannel()
                        .navigation();
                break;
            case R.id.home_grid_search:
                ARouter.getInstance().build("/app/MainActivity")
                        .greenChannel()
                        .navigation();
                break;
            case R.id.home_grid_service:
                ARouter.getInstance().build("/app/CarOwnerServiceActivity")
                        .greenChannel()
                        .navigation();
                break;
            case R.id.home_grid_shared:
                ARouter.getInstance().build("/app/InvoiceListActivity")
                        .navigation();
                break;
            case R.id.leftLinearLayout:
                ARouter.getInstance().build("/app/UserInfoActivity")
                        .greenChannel()
                        .navigation();
                break;
            case R.id.home_indent_login:
                // The button text tells which state the card is in: the logged-out text from
                // checkLoginState leads to login, and any other text opens the map.
                if(indentLogin.getText().equals(getResources().getString(R.string.home_login))){
                    RouteNavigator.getInstance().toLogin();
                }else{
                    ARouter.getInstance().build("/app/MainActivity")
                            .greenChannel()
                            .navigation();
                }
                break;
            case R.id.relative_indent:
                // The card is only clickable after showParkingOrder has set currentOrder; the
                // presenter answers through showVehicle.
                presenter.loadVehicle(currentOrder.getPlatenumber());
                break;
        }
    }
}
