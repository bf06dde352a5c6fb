package com.drareNix.tingche.dashboard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.CarOwnerServiceActivity;
import com.drareNix.tingche.ui.HomeActivity;
import com.drareNix.tingche.ui.MainActivity;
import com.drareNix.tingche.ui.ShareParkingActivity;
import com.drareNix.tingche.ui.WebParkingWitActivity;
import com.qhzhtc.tingche.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard (/app/HomeActivity): nearby count, banners, current-order card, grid. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    @Rule
    public final Start start = Start.app();

    @After
    public void tearDown() {
        System.clearProperty("amap.location.aoi");
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
    }

    private static HomeActivity open() {
        return Ui.route("/app/HomeActivity", HomeActivity.class);
    }

    private static int dots(HomeActivity home) {
        return ((LinearLayout) home.findViewById(R.id.linear_dian)).getChildCount();
    }

    /** After the fix the preview counts LS0001..LS0004 (up to 1768 m), not LS0005 (5.5 km); the radius config is kept. */
    @Test
    public void dashboardCountsTheParksWithin2Km() {
        HomeActivity home = open();
        Ui.until("the count", () -> !Ui.text(home, R.id.nearbyPark).equals("附近有0个停车场"));
        assertEquals("附近有4个停车场", Ui.text(home, R.id.nearbyPark));
        assertEquals("西藏自治区拉萨市城关区", Ui.text(home, R.id.addressName));
        Ui.until("the radius", () -> home.getSharedPreferences("ANDROID_DEPLOY", Context.MODE_PRIVATE).getInt("radius", 0) == 2000);
    }

    /** After a move to LS0005 a refresh leaves its one park on the map, not the four near the last fix as well. */
    @Test
    public void refreshAfterAMoveShowsOnlyTheParksNearTheNewFix() {
        HomeActivity home = open();
        Ui.until("the count", () -> Ui.text(home, R.id.nearbyPark).equals("附近有4个停车场"));
        System.setProperty("amap.location.lat", "29.623482");
        System.setProperty("amap.location.lng", "91.126961");
        home.findViewById(R.id.refresh).performClick();
        Ui.until("the new count", () -> Ui.text(home, R.id.nearbyPark).equals("附近有1个停车场"));
        AMap map = ((TextureMapView) home.findViewById(R.id.mapview)).getMap();
        map.moveCamera(CameraUpdateFactory.zoomTo(11)); // about 20 km across: the earlier parks would show too
        assertEquals(1, map.getMapScreenMarkers().size());
    }

    /** The first start asks the server; a start within ten minutes shows the banners from the cache before any reply. */
    @Test
    public void bannersLoadOnceAndComeFromTheCacheWithinTenMinutes() {
        HomeActivity first = open();
        Ui.until("the banners", () -> dots(first) == 3);
        assertTrue(((ViewPager) first.findViewById(R.id.view_pager)).getAdapter().getCount() > 0);

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, new Intent(first, HomeActivity.class)).create().get();
        assertEquals("shown at once, from the cache", 3, dots(again));
    }

    /** A tap on a linked banner opens its page with the banner's id, which counts the click on the server. */
    @Test
    public void bannerTapOpensItsPageAndCountsTheClick() throws Exception {
        AppTestRunner.server().reset();
        HomeActivity home = open();
        Ui.until("the banners", () -> dots(home) == 3);
        ((ViewPager) home.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        Intent page = Ui.nextStarted();
        assertEquals("1", page.getExtras().getString("banner_id"));
        assertEquals("停车缴费服务上线啦", page.getExtras().getString("title"));
        Robolectric.buildActivity(WebParkingWitActivity.class, page).setup();
        Ui.until("the counted click", () -> clicksOfTheFirstBanner() == 1);
    }

    private static int clicksOfTheFirstBanner() {
        try {
            String reply = Session.post("omcs/mobile/banner/getBannerTitlePic", "pageNo=1&pageSize=10");
            return new JSONObject(reply).getJSONArray("data").getJSONObject(0).getInt("clicks");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The card shows the logged-in user's latest stay (藏A6F789 at LS0001); a tap looks up its fee. */
    @Test
    public void currentOrderCardShowsTheUsersCurrentOrder() {
        Session.login(Session.DEMO_PHONE);
        HomeActivity home = open();
        Ui.until("the order", () -> home.findViewById(R.id.indent_detain).getVisibility() == View.VISIBLE);
        assertEquals("江苏路路侧停车位", Ui.text(home, R.id.indent_Name));
        assertTrue(Ui.text(home, R.id.indent_detain).matches("入场时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, home.findViewById(R.id.home_indent_login).getVisibility());

        home.findViewById(R.id.relative_indent).performClick();
        Intent details = Ui.nextStarted();
        assertEquals("VehicleDetailsActivity", details.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        VehicleBean vehicle = details.getExtras().getParcelable("vehicleBean");
        assertEquals("藏A6F789", vehicle.getPlatenumber());
    }

    /** Logged out the card offers the login; a user without a parked car is offered the map. */
    @Test
    public void cardWithoutAnOrder() {
        HomeActivity out = open();
        assertEquals("登录后查看停车订单", Ui.text(out, R.id.indent_Name));
        assertEquals("立即登录", Ui.text(out, R.id.home_indent_login));

        Session.login("13900000009");
        HomeActivity in = open();
        Ui.until("the empty order list", () -> Ui.text(in, R.id.indent_Name).equals("暂无进行中的停车订单"));
        assertEquals("去停车", Ui.text(in, R.id.home_indent_login));
        in.findViewById(R.id.home_indent_login).performClick();
        Ui.nextStarted(MainActivity.class);
    }

    /**
     * The grid's entries and the map preview open their screens; the car-owner services
     * name the place of the fix, and their gas-station tile lists the gas stations within 5 km of
     * it, nearest first (not the one 16 km away); an empty keyword is refused.
     */
    @Test
    public void gridEntriesOpenTheirScreens() {
        System.setProperty("amap.location.aoi", "布达拉宫广场");
        Session.login(Session.DEMO_PHONE);
        HomeActivity home = open();
        Ui.until("the fix", () -> Ui.text(home, R.id.addressName).length() > 0);
        Map<Integer, String> targets = new LinkedHashMap<>();
        targets.put(R.id.search_nearby, "ParkingListActivity");
        targets.put(R.id.home_grid_search, "MainActivity");
        targets.put(R.id.home_grid_pay, "QuickPaymentActivity");
        targets.put(R.id.home_grid_manager, "OrderCenterActivity");
        targets.put(R.id.home_grid_binding, "MyVehicleActivity");
        targets.put(R.id.home_grid_bind_plate, "VehicleAuthListActivity");
        targets.put(R.id.home_grid_shared, "InvoiceListActivity");
        targets.put(R.id.home_grid_news, "WebParkingWitActivity");
        targets.put(R.id.home_grid_service, "CarOwnerServiceActivity");
        for (Map.Entry<Integer, String> entry : targets.entrySet()) {
            home.findViewById(entry.getKey()).performClick();
            String started = Ui.nextStarted().getComponent().getClassName();
            assertEquals(entry.getValue(), started.substring(started.lastIndexOf('.') + 1));
        }
        TextureMapView preview = home.findViewById(R.id.mapview);
        Ui.tap(preview, preview.getMap(), new LatLng(29.653482, 91.171961));
        Ui.nextStarted(MainActivity.class);
        home.findViewById(R.id.home_grid_service).performClick();
        CarOwnerServiceActivity services = Ui.next(CarOwnerServiceActivity.class);
        assertEquals("在布达拉宫广场附近", Ui.text(services, R.id.circum_location));

        Ui.click(services.findViewById(R.id.circume_gas));
        ShareParkingActivity places = Ui.next(ShareParkingActivity.class);
        RecyclerView list = places.findViewById(R.id.recyclerView);
        Ui.until("the places", () -> list.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        for (View row : Ui.rows(list)) titles.add(Ui.text(row, R.id.address));
        assertEquals(Arrays.asList("中国石油江苏东路加油站", "中国石化纳金路加油站", "中国石化色拉路加油站"), titles);
        ((EditText) places.findViewById(R.id.searchEdit)).setText("");
        Ui.click(places.findViewById(R.id.searchButton));
        assertEquals("请输入搜索关键字", Ui.toast());
    }
}
