/*
 * Shows one parking lot's details under a map header. The lot arrives as a Parcelable extra, and a
 * marker plus the detail fields are filled from it. A presenter request then fetches the lot again
 * and refills the same views through showMapPark. initContent fixes the setup order: bind views,
 * read the intent, build the map, hook the collapsing app bar that fades the toolbar from
 * transparent to white, then start the load. The park field is the shared state that every click
 * handler reads for routing, navigation, reporting and evaluation, and the activity forwards its
 * lifecycle callbacks to the map view.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.MapParkDetailContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.presenter2.MapParkPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.ParkingResourceMapper;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.maputils.DistanceFormatter;
import com.drareNix.tingche.utils.maputils.LatLngUtils;
import com.drareNix.tingche.utils.maputils.MarkerViewFactory;
import com.drareNix.tingche.utils.maputils.NaviHelper;
import com.drareNix.tingche.view.IconfontTextView;
import com.drareNix.tingche.view.popupwindow.SexPopupWindow;
import com.qhzhtc.tingche.R;

import java.util.Locale;

/**
 * Implements View2 so the presenter can push results back; showMapPark is the path taken by the
 * load started in initContent.
 */
public class ParkingContentActivity extends BaseMvpActivity<MapParkPresenter> implements MapParkDetailContract.View2 {


    @BindView(R.id.aMapView)
    TextureMapView mapview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detailHead)
    LinearLayout detailHead;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.parkingType)
    TextView parkingType;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.parkingName)
    TextView parkingName;
    @BindView(R.id.parkUsable)
    TextView parkUsable;
    @BindView(R.id.freeCharge)
    TextView freeCharge;
    @BindView(R.id.startPrice)
    TextView startPrice;
    @BindView(R.id.highestPrice)
    TextView highestPrice;
    @BindView(R.id.parkTotal)
    TextView parkTotal;
    @BindView(R.id.freeCharge1)
    TextView freeCharge1;
    @BindView(R.id.startPrice1)
    TextView startPrice1;
    @BindView(R.id.highestPrice1)
    TextView highestPrice1;
    @BindView(R.id.parkTotal1)
    TextView parkTotal1;
    @BindView(R.id.parking_price_rule)
    TextView priceRule;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.usesPlateNumber)
    TextView usesPlateNumber;

    /**
     * Toolbar height before the status-bar padding is added. It stays 0 until the first global
     * layout measures it with a positive status bar height, and it sets the threshold for
     * switching the title style in the offset listener.
     */
    private int toolbarHeight = 0;

    /**
     * Looked up lazily on the first setTitleBarStyle call, together with titleView and rightIcon;
     * a null backIcon means none of the three has been found yet.
     */
    private IconfontTextView backIcon;

    private TextView rightIcon;

    private TextView titleView;

    private AMap aMap;

    /**
     * Reused across the notification handler and the navlayout branch, so those paths build at
     * most one helper per activity.
     */
    private NaviHelper naviHelper;

    private NaviLatLng destination;

    /**
     * Created on the first menu click and kept, so repeated clicks show the same popup.
     */
    private SexPopupWindow morePopup;

    /**
     * Current lot: first the intent's copy, then replaced by each bindPark call, including the one
     * after the presenter load.
     */
    private MapPark park;

    /**
     * Only marker this screen adds; bindPark removes it before adding a new one, so a refresh
     * never stacks markers.
     */
    private Marker parkMarker;

    /**
     * The MapPark is stored under "model", the key initViews reads back. The cast throws
     * ClassCastException if the value is not Parcelable.
     */
    public static void launch(Activity activity, MapPark mapPark) {
        Intent intent = new Intent(activity, ParkingContentActivity.class);
        intent.putExtra("model", (Parcelable) mapPark);
        activity.startActivity(intent);
    }
    /**
     * True gives the over-image look: glyph text is cleared and replaced by background drawables,
     * and the title is hidden. False restores the glyph strings, clears the backgrounds with
     * resource 0 and shows the title.
     */
    private void setTitleBarStyle(boolean isTransparent) {
        if(backIcon == null){
            backIcon = (IconfontTextView) findViewById(R.id.iconBack);
            titleView = (TextView) findViewById(android.support.v4.R.id.title);
            rightIcon = (TextView) findViewById(R.id.rightTextIv);
        }
        if(isTransparent) {
            backIcon.setText("");
            rightIcon.setText("");
            rightIcon.setBackgroundResource(com.amap.api.navi.R.drawable.amap_navi_sou19);
            backIcon.setBackgroundResource(com.amap.api.navi.R.drawable.amap_navi_sou18);
            titleView.setVisibility(View.GONE);
        } else {
            backIcon.setText(activityContext.getResources().getString(R.string.head_back));
            rightIcon.setText(activityContext.getResources().getString(R.string.park_iconfont_main_menu));
            rightIcon.setBackgroundResource(0);
            backIcon.setBackgroundResource(0);
            titleView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Renders a lot into the map and the detail views. It is called first from initMap with the
     * intent's lot, then again from showMapPark with the loaded one, so each step overwrites
     * rather than appends. Missing text falls back to "-" or a resource string. parkingType is the
     * exception: it is left as it was when the mapper returns 0.
     */
    private void bindPark(MapPark park) {
        this.park = park;

        //添加车位
        LatLng latlng = LatLngUtils.toLatLng(this.park.getLat(), this.park.getLng());
        if (parkMarker != null) {
            parkMarker.remove();
            parkMarker = null;
        }
        // toLatLng may give null for an unusable coordinate pair; then no marker is placed and the
        // camera stays where it was.
        if (latlng != null) {
            // Anchor (0.5, 1) pins the bottom centre of the custom view to the coordinate, so the
            // marker's tip points at the lot.
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5F, 1)
                    .icon(BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(this, this.park)))
                    .position(latlng);
            parkMarker = aMap.addMarker(options);
            // Zoom 15, tilt 3 degrees, bearing 0 (north up); moveCamera jumps there without
            // animation.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 15f, 3, 0));
            aMap.moveCamera(update);
        }
        //设置车位详情信息
        parkingName.setText(StringUtils.nullToEmpty(park.getCname()));
        address.setText(StringUtils.defaultIfEmpty(park.getXxdz(), activityContext.getResources().getString(R.string.no_address_text)));

        //设置车位距离

        LatLng currentLatLng = AppInfo.getInstance().getLatLng();
        LatLng parkLearngLng = LatLngUtils.toLatLng(park.getLat(), park.getLng());
        // Needs both the device position kept by AppInfo and a usable lot coordinate; if either is
        // missing, the distance shows "-".
        if (currentLatLng != null && parkLearngLng != null) {
            // Straight-line distance in metres, truncated to int before formatting. For example,
            // 1234.9 m becomes 1234 before DistanceFormatter turns it into display text.
            int distanceValue = (int) AMapUtils.calculateLineDistance(currentLatLng, parkLearngLng);
            distance.setText(String.format(Locale.getDefault(), activityContext.getResources().getString(R.string.parking_distance), DistanceFormatter.format(distanceValue)));
        } else {
            distance.setText(String.format(Locale.getDefault(), activityContext.getResources().getString(R.string.parking_distance), "-"));
        }


        //设置车位类型
        int parkingTypeName = ParkingResourceMapper.getInstance().getParkingTypeName(park.getCtype());
        // As used here, the mapper result works like this: 0 leaves the view unchanged, 1 shows
        // the raw type string, and any other value is a string resource id.
        if(parkingTypeName != 0){
            if(parkingTypeName == 1){
                parkingType.setText(park.getCtype());
            } else {
                parkingType.setText(activityContext.getResources().getString(parkingTypeName));
            }
        }
        //设置可停近车辆数
        parkUsable.setText(String.format(Locale.getDefault(), getString(R.string.parking_detail_total_plate),
                StringUtils.defaultIfEmpty(park.getTotalNumber(), "-")));
        //设置已用车位数
        usesPlateNumber.setText(StringUtils.defaultIfEmpty(park.getUsable() + "", "0"));
        // Start price, highest price and free time each fall back to "-" when empty, inside the
        // yuan or minute format string.
        startPrice.setText(String.format(Locale.getDefault(), getString(R.string.yuan_4),
                StringUtils.defaultIfEmpty(park.getFist_price(), "-") ));
        highestPrice.setText(String.format(Locale.getDefault(), getString(R.string.yuan_4),
                StringUtils.defaultIfEmpty(park.getMax_price(), "-")));
        freeCharge.setText(String.format(Locale.getDefault(), getString(R.string.unit_minute),
                StringUtils.defaultIfEmpty(park.getFree_time(), "-")));
        //设置车位收费规则
        if(!StringUtils.isEmpty(park.getPriceDesc())){
            // A non-empty price description is shown as is; otherwise a fixed resource text says
            // there is no rule.
            priceRule.setText(park.getPriceDesc());

        } else {
            priceRule.setText(getResources().getString(R.string.parking_price_rule_is_null));
        }
    }

    /**
     * Adds two listeners. The offset listener fades the toolbar and switches the title style as
     * the header collapses. A one-shot layout listener extends the toolbar under the status bar.
     */
    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int pos) {
                float scrollRange = appBarLayout.getTotalScrollRange();
                // pos is 0 when expanded and reaches -scrollRange when collapsed, so alpha runs
                // from 0 to 1. With scrollRange 300 and pos -150, alpha is 0.5 and the alpha byte
                // is 127, a half-transparent white.
                float alpha = Math.abs(pos) / scrollRange;
                int color = Color.argb((int) (alpha * 0xFF), 0xFF, 0xFF, 0xFF);
                toolbar.setBackgroundColor(color);
                // Switches to the opaque style once the remaining scroll is smaller than the
                // toolbar height. With scrollRange 300 and toolbarHeight 56, that means |pos|
                // above 244; while toolbarHeight is still 0, it needs |pos| above the full range.
                if(Math.abs(pos) > scrollRange - toolbarHeight ){
                    setTitleBarStyle(false);
                } else {
                    setTitleBarStyle(true);
                }
            }
        });

        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the padding is added once; every later layout pass
                // would otherwise grow the toolbar again by the status bar height.
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int statusHeight = StatusBarUtils.getStatusBarHeight((Context) activityContext);
                if(statusHeight > 0) {
                    // Stored before the height grows, so toolbarHeight excludes the status bar.
                    toolbarHeight = toolbar.getHeight();
                    ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                    // The toolbar grows by the status bar height and the header row gets the same
                    // top margin. Its background therefore reaches under the status bar while its
                    // content stays below it.
                    layoutParams.height = toolbar.getHeight() + statusHeight;
                    toolbar.setLayoutParams(layoutParams);
                    Toolbar.LayoutParams detailLayoutParams = (Toolbar.LayoutParams) detailHead.getLayoutParams();
                    detailLayoutParams.topMargin = statusHeight;
                    detailHead.setLayoutParams(detailLayoutParams);
                }
            }
        });




    }

    /**
     * mapview.onCreate must run before getMap. bindPark needs both aMap and park, so this runs
     * after initViews has read the intent.
     */
    private void initMap() {
        mapview.onCreate(savedState);
        aMap = mapview.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Shows the device location dot, styled by initMyLocationStyle.
        aMap.setMyLocationEnabled(true);
        aMap.setMaxZoomLevel( 20.0f);
        aMap.setMinZoomLevel( 3.0f);
        initMyLocationStyle();
        bindPark(park);
    }

    private void initMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(highlightColor);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeWidth(2);// 设置定位蓝点精度圆圈的边框宽度的方法。
        myLocationStyle.radiusFillColor(shadowColor);//设置定位蓝点精度圆圈的填充颜色的方法。
        // The dot rotates with the device heading but the camera is not recentred on it, so the
        // view stays on the lot that bindPark placed.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * The order matters. Binding must precede initViews, which resizes appBarLayout.
     * initViews sets park, which initMap and the load request both dereference. A launch
     * without the "model" extra fails here.
     */
    @Override
    protected void initContent() {
        StatusBarUtils.setStatusBarLight(this, true);
        setContentView(R.layout.activity_parking_details);
        ButterKnife.bind(this);
        initViews();
        initMap();
        setupAppBarListener();
        setTitleBarStyle(false);
        // Attached before the request so the result can be delivered to showMapPark.
        presenter = new MapParkPresenter();
        presenter.attachView(this);
        presenter.loadMapPark(park.getCkid(), 1);
    }

    @Override
    public void showMapPark(MapPark mapPark) {
        // Closes the dialog opened by showLoading before the fresh lot replaces the intent's copy.
        dismissProgressDialog();
        bindPark(mapPark);
    }

    @Override
    public void showParkEntityDetail(ParkLogListResult data) {

    }

    @Override
    protected void onNotificationReceived(String action, Object data) {
        // Only this one action string is handled. Its data is cast to MapPark, so another payload
        // type throws ClassCastException, and a non-numeric lat or lng throws
        // NumberFormatException.
        super.onNotificationReceived(action, data);
        if(action.equals("com.cb.notification.NAV_BNDEMOGUIDE")){
            MapPark recommendInfo = (MapPark) data;
            destination = new NaviLatLng(Double.valueOf(recommendInfo.getLat()),
                    Double.valueOf(recommendInfo.getLng()));
            if(naviHelper == null){
                naviHelper = new NaviHelper(this);
            }
            // Navigation goes to the lot carried by the notification, not necessarily the lot
            // shown on this screen.
            destination = new NaviLatLng(Double.parseDouble(recommendInfo.getLat()), Double.parseDouble(recommendInfo.getLng()));
            naviHelper.startNavi(destination);

        }
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    public void initViews() {
        Intent intent = getIntent();
        park = (MapPark)intent.getParcelableExtra("model");
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        // The header takes 30% of the screen height, for example 576 px on a screen 1920 px tall.
        // This is set before layout, so the collapse range follows from it.
        layoutParams.height = (int) (DeviceUtils.getScreenHeight(this) * 0.3);
        appBarLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Same action string that onNotificationReceived checks.
        return new String[]{"com.cb.notification.NAV_BNDEMOGUIDE"};
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super and nulled, so the onPause and onResume guards
        // skip it afterwards. The presenter is detached from this view as well.
        if(mapview != null){
            mapview.onDestroy();
            mapview = null;
        }
        if(presenter != null){
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if(mapview != null){
            mapview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(mapview != null){
            mapview.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the activity's bundle.
        mapview.onSaveInstanceState(outState);
    }

    @OnClick({R.id.leftLinearLayout, R.id.routeDivide, R.id.navigation, R.id.rightTextIv})
    public void onViewClick(View view) {
     // The binding class sends four ids here: back, route planning, navigation and the menu icon.
     switch (view.getId()){
         case R.id.leftLinearLayout:
             finish();
             break;
         case R.id.routeDivide:
             // Passes the current park, which after a load is the presenter's copy.
             Intent intent = new Intent(activityContext, RouteActivity.class);
             IntentUtils.putExtra(intent, "mapPark", park);
             startActivity(intent);
             break;
         case R.id.navigation:
             // Builds a new NaviHelper on each click. The lat and lng strings must parse as
             // numbers, or Double.valueOf throws.
             NaviLatLng destination = new NaviLatLng(
                     Double.valueOf(park.getLat()),
                     Double.valueOf(park.getLng()));
             NaviHelper naviHelper = new NaviHelper(this);
             naviHelper.startNavi(destination);
             break;
         case R.id.rightTextIv:
             if(morePopup == null){
                 morePopup = new SexPopupWindow(activityContext);
             }
             morePopup.show();
             // The listener is set again on every click and replaces the previous one. It reads
             // park when an item is tapped, so it acts on the lot shown at that moment.
             morePopup.setOnItemClickListener(new SexPopupWindow.OnItemClickListener() {
                 @Override
                 public void setOnItemClick(View v) {
                     switch (v.getId()) {
                         case R.id.album:
                             // 跳转到举报窗口
                             Bundle bundle = new Bundle();
                             bundle.putString("model", "2");
                             bundle.putParcelable("mapPark", park);
                             bundle.putString("hyid", AppInfo.getInstance().getUserId());
                             // The report screen receives the "2" mode flag, the lot and the user
                             // id through the router.
                             RouteNavigator.getInstance().navigate(activityContext, "/app/ParkingReportDetainActivity", bundle);
                             break;
                         case R.id.photograph:
                             // 跳转评价窗口
                             RouteNavigator.getInstance().navigate("/app/ParkingEvaluateActivity", ParkingContentActivity.this, "ckid", park.getCkid());
                             break;
                         default: {
                             break;
                         }
                     }
                 }
             });
             break;
     }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImage: //返回按钮
                finish();
                break;
            case R.id.moreImage:  //更多按钮
                if(morePopup == null){
                    morePopup = new SexPopupWindow(this);
                }
                morePopup.show();
                morePopup.setOnItemClickListener(new SexPopupWindow.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View v) {
                        switch (v.getId()) {
                            case R.id.album:
                                // 跳转到举报窗口
                                Bundle bundle = new Bundle();
                                bundle.putString("model", "2");
                                bundle.putParcelable("mapPark", park);
                                bundle.putString("hyid", AppInfo.getInstance().getUserId());
                                RouteNavigator.getInstance().navigate(ParkingContentActivity.this, "/app/ParkingReportDetainActivity", bundle);
                                break;
                            case R.id.photograph:
                                // 跳转评价窗口

                                RouteNavigator.getInstance().navigate("/app/ParkingEvaluateActivity", ParkingContentActivity.this, "ckid", park.getCkid());
                                break;
                            default: {
                                break;
                            }
                        }
                    }
                });
                break;
            case R.id.routeLayout:
                Intent intent = new Intent(this, RouteActivity.class);
                IntentUtils.putExtra(intent, "mapPark", park);
                startActivity(intent);
                break;
            case R.id.navlayout:
                if (park != null) {
                    if(naviHelper == null){
                        naviHelper = new NaviHelper(this);
                    }
                    // Runs only when a lot is set, and reuses the helper field just as
                    // onNotificationReceived does.
                    destination = new NaviLatLng(Double.parseDouble(park.getLat()), Double.parseDouble(park.getLng()));
                    naviHelper.startNavi(destination);
                }
                break;
        }
    }
}
