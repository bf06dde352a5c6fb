/*
 * Exercises the map home screen with the seeded car parks around the device's fix. startHome
 * builds the screen, waits for the first fix, zooms to 14 and waits for the park markers. The
 * helpers find markers by position, tap or drag the map through screen points from its projection,
 * and draw frames so that panel and drawer animations run. The tests cover which parks show at two
 * zoom levels, the park panel with its route preview and navigation, reloading after a long drag,
 * a server error, back handling, search, a place picked on a plan map, and the home buttons.
 */
package com.drareNix.tingche.maphome;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.AMapNaviActivity;
import com.drareNix.tingche.ui.InputMainSearchActivity;
import com.drareNix.tingche.ui.LoginPhoneActivity;
import com.drareNix.tingche.ui.MainLsActivity;
import com.drareNix.tingche.ui.NavigationActivity;
import com.drareNix.tingche.ui.ParkingListActivity;
import com.drareNix.tingche.ui.QuickPaymentActivity;
import com.drareNix.tingche.ui.RouteActivity;
import com.drareNix.tingche.ui.RouteDivideActivity;
import com.drareNix.tingche.ui.SearchResultActivity;
import com.drareNix.tingche.utils.slidinglayout.SlidingUpPanelLayout;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map with car parks, park panel, route preview, route to a picked place, navigation. */
@RunWith(AppTestRunner.class)
public class MapHomeTest {
    /** The device's fix (the location stand-in's default) and the seed's LS0001 (511 m away) and LS0005 (5.5 km). */
    static final LatLng FIX = new LatLng(29.653482, 91.171961);
    /**
     * LS0002 is about 1.02 km from FIX in a straight line: about 667 m of latitude and 774 m of
     * longitude. It serves as the place picked on the plan map.
     */
    static final LatLng LS0001 = new LatLng(29.656482, 91.175961);
    static final LatLng LS0002 = new LatLng(29.647482, 91.179961);
    static final LatLng LS0005 = new LatLng(29.623482, 91.126961);

    @Rule
    public final Start start = Start.seeded();
    /**
     * Set by startHome or by the test itself; the helpers read them, so they must only be used
     * once the screen is built.
     */
    MainLsActivity home;
    AMap map;

    /** Starts the home screen, waits for its first fix and zooms out to 14 (about 2.6 km across). */
    void startHome() throws Exception {
        home = Robolectric.buildActivity(MainLsActivity.class).setup().get();
        map = ((MapView) home.findViewById(R.id.aMapView)).getMap();
        // Waiting for the location text makes sure the screen has its fix before the zoom and the
        // marker check.
        Ui.until("the fix", () -> text(R.id.tv_location).length() > 0);
        map.moveCamera(CameraUpdateFactory.zoomTo(14));
        // At least four, since markers arrive asynchronously; the first test then requires exactly
        // four.
        Ui.until("the parks", () -> map.getMapScreenMarkers().size() >= 4);
    }

    String text(int id) {
        return Ui.text(home, id);
    }

    /**
     * Returns the first marker less than 5 m from the position, so coordinates need not match
     * exactly, and returns null when none is that close.
     */
    static Marker markerAt(List<Marker> markers, LatLng position) {
        for (Marker m : markers) {
            if (AMapUtils.calculateLineDistance(m.getPosition(), position) < 5) return m;
        }
        return null;
    }

    void tapMarkerAt(LatLng position) {
        Ui.tap(home.findViewById(R.id.aMapView), map, position);
        // The tap counts as done once it has filled the panel's park name.
        Ui.until("the park", () -> text(R.id.parkingName).length() > 0);
    }

    /** Draws frames for a second, so that sliding panels and drawers move as on a screen. */
    void frames() {
        View decor = home.getWindow().getDecorView();
        // Needs a laid-out decor, since Bitmap.createBitmap throws on a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give about 960 ms of main-looper time, each drawn so that draw-driven
        // animations advance.
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
    }

    void drag(View mapView, AMap map, LatLng from, LatLng to) {
        // Both positions go through the current projection, so the drag shifts the map by their
        // screen offset; dragging a place onto the camera target brings it to the centre.
        Point a = map.getProjection().toScreenLocation(from), b = map.getProjection().toScreenLocation(to);
        Ui.touch(mapView, MotionEvent.ACTION_DOWN, a.x, a.y);
        Ui.touch(mapView, MotionEvent.ACTION_MOVE, (a.x + b.x) / 2f, (a.y + b.y) / 2f);
        Ui.touch(mapView, MotionEvent.ACTION_UP, b.x, b.y);
    }

    @Test
    public void afterAFixTheMapShowsTheParksWithinReachOnly() throws Exception {
        startHome();
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(4, markers.size());
        assertNotNull(markerAt(markers, LS0001));

        // The wider view at zoom 12 puts nearby parks into shared markers, leaving fewer than
        // four.
        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("parks close together share a marker", map.getMapScreenMarkers().size() < 4);
        Point far = map.getProjection().toScreenLocation(LS0005);
        // LS0005 is inside the checked screen bounds, yet the loop below finds no marker 2000 m or
        // more from FIX, so what is shown depends on the distance from the fix, not on what is
        // visible.
        assertTrue("LS0005 lies on the screen", far.x >= 0 && far.x <= 320 && far.y >= 0 && far.y <= 470);
        for (Marker m : map.getMapScreenMarkers()) {
            assertTrue(AMapUtils.calculateLineDistance(FIX, m.getPosition()) < 2000);
        }
    }

    @Test
    public void tappingAMarkerFillsThePanelWithThatPark() throws Exception {
        startHome();
        tapMarkerAt(LS0001);

        assertTrue(home.findViewById(R.id.parkingFrameLayout).isShown());
        assertEquals("江苏路路侧停车位", text(R.id.parkingName));
        assertEquals("21", text(R.id.usesPlateNumber));
        assertEquals("路侧停车：15分钟内免费，首小时4元，之后每小时2元，每日最高20元", text(R.id.parking_price_rule));
        assertEquals("距您510m", text(R.id.distance));
    }

    @Test
    public void theRoutePreviewShowsTheDistanceToThePark() throws Exception {
        startHome();
        tapMarkerAt(LS0001);
        home.findViewById(R.id.routeDivide).performClick();

        RouteActivity route = Ui.next(RouteActivity.class);
        TextView length = route.findViewById(R.id.distance);
        Ui.until("the route", () -> length.length() > 0);
        assertEquals("江苏路路侧停车位", ((TextView) route.findViewById(R.id.addressName)).getText().toString());
        assertEquals("全程约510m", length.getText().toString());
    }

    @Test
    public void thePanelAndTheRoutePreviewStartNavigationToThePark() throws Exception {
        startHome();
        tapMarkerAt(LS0001);
        home.findViewById(R.id.navigation).performClick();
        AMapNaviActivity navi = Ui.next(AMapNaviActivity.class);
        // The navigation screen receives its end point in the eNode extra; this half compares the
        // latitude and the second half the longitude.
        NaviLatLng end = navi.getIntent().getParcelableExtra("eNode");
        assertEquals(LS0001.latitude, end.getLatitude(), 1e-9);
        assertEquals("全程约510m", ((TextView) navi.findViewById(R.id.navi_distance)).getText().toString());

        // The home screen is still under the navigation screen, so the same panel can open the
        // route preview next.
        home.findViewById(R.id.routeDivide).performClick();
        RouteActivity route = Ui.next(RouteActivity.class);
        Ui.until("the route", () -> ((TextView) route.findViewById(R.id.distance)).length() > 0);
        route.findViewById(R.id.btn_navigation).performClick();
        end = Ui.next(AMapNaviActivity.class).getIntent().getParcelableExtra("eNode");
        assertEquals(LS0001.longitude, end.getLongitude(), 1e-9);
    }

    @Test
    public void movingTheMapMoreThanOneKilometreLoadsTheParksThere() throws Exception {
        startHome();
        assertEquals(null, markerAt(map.getMapScreenMarkers(), LS0005));
        // Drags LS0005, about 5.5 km away, to the centre, far more than the one kilometre after
        // which the parks around the new centre load.
        drag(home.findViewById(R.id.aMapView), map, LS0005, map.getCameraPosition().target);
        Ui.until("the parks there", () -> markerAt(map.getMapScreenMarkers(), LS0005) != null);
    }

    @Test
    public void aServerErrorLeavesTheMapEmptyWithItsMessage() throws Exception {
        String api = UrlConfig.apiUrl;
        // apiUrl is static, so it is restored in finally; otherwise later tests would keep calling
        // the failing path.
        UrlConfig.apiUrl = AppTestRunner.server().baseUrl() + "out-of-service/";
        try {
            home = Robolectric.buildActivity(MainLsActivity.class).setup().get();
            map = ((MapView) home.findViewById(R.id.aMapView)).getMap();
            // The failure toast shows that the request has come back.
            Ui.until("the message", () -> ShadowToast.getLatestToast() != null);
            map.moveCamera(CameraUpdateFactory.zoomTo(14));
            // One more second of main-looper time gives any late markers the chance to appear
            // before the count of 0 is checked.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        } finally {
            UrlConfig.apiUrl = api;
        }
        assertEquals("请求失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(0, map.getMapScreenMarkers().size());
    }

    @Test
    public void backFirstClosesTheOpenPanelAndTwoQuickPressesLeave() throws Exception {
        startHome();
        tapMarkerAt(LS0001);
        // The detail button anchors the panel, and frames lets its slide finish before the state
        // is read.
        home.findViewById(R.id.detail).performClick();
        frames();
        SlidingUpPanelLayout panel = home.findViewById(R.id.slidingUpPanelLayout);
        assertEquals(SlidingUpPanelLayout.PanelState.ANCHORED, panel.getPanelState());

        // The first back collapses the anchored panel. The second only shows the press-again toast
        // and keeps the screen. The third comes straight after and finishes it.
        home.onBackPressed();
        frames();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aParkChosenInTheSearchOpensInThePanel() throws Exception {
        startHome();
        home.findViewById(R.id.main_search).performClick();
        InputMainSearchActivity search = Ui.next(InputMainSearchActivity.class);
        ((EditText) search.findViewById(R.id.searchEdit)).setText("政务");
        search.findViewById(R.id.searchButton).performClick();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // Search results arrive asynchronously, so the count is awaited before the first row is
        // picked.
        Ui.until("the park found", () -> found.getAdapter().getItemCount() > 0);
        Ui.rows(found).get(0).performClick();
        // Opening the result returns to the home screen with that park in its panel.
        Ui.next(SearchResultActivity.class).findViewById(R.id.layout).performClick();

        Ui.until("the park", () -> text(R.id.parkingName).length() > 0);
        assertEquals("城关区政务中心停车场", text(R.id.parkingName));
        home.findViewById(R.id.detail).performClick();
        frames();
        // Back collapses a panel anchored for a searched park just as for a tapped marker.
        home.onBackPressed();
        frames();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, ((SlidingUpPanelLayout) home.findViewById(R.id.slidingUpPanelLayout)).getPanelState());
    }

    @Test
    public void aDestinationPickedOnTheMapGetsARouteAndNavigation() throws Exception {
        startHome();
        home.findViewById(R.id.destination).performClick();
        NavigationActivity plan = Ui.next(NavigationActivity.class);
        MapView planMap = plan.findViewById(R.id.navigation_map);
        // Drags LS0002 to the centre of the plan map, so the centre becomes the picked place.
        drag(planMap, planMap.getMap(), LS0002, planMap.getMap().getCameraPosition().target);
        plan.findViewById(R.id.navigation_go).performClick();

        RouteDivideActivity route = Ui.next(RouteDivideActivity.class);
        TextView length = route.findViewById(R.id.distance);
        Ui.until("the route", () -> length.length() > 0);
        assertEquals("地图选点", ((TextView) route.findViewById(R.id.addressName)).getText().toString());
        assertEquals("全程约1.0km", length.getText().toString());

        route.findViewById(R.id.btn_navigation).performClick();
        NaviLatLng end = Ui.next(AMapNaviActivity.class).getIntent().getParcelableExtra("eNode");
        // A tolerance of 10 m is allowed because the picked centre comes from a drag in screen
        // pixels.
        assertTrue(AMapUtils.calculateLineDistance(LS0002, new LatLng(end.getLatitude(), end.getLongitude())) < 10);
    }

    @Test
    public void theHomeButtonsOpenTheirScreens() throws Exception {
        startHome();
        home.findViewById(R.id.main_user).performClick();
        // While logged out, the user button opens the login screen.
        Ui.nextStarted(LoginPhoneActivity.class);
        home.findViewById(R.id.parkList).performClick();
        Ui.nextStarted(ParkingListActivity.class);
        home.findViewById(R.id.main_search).performClick();
        Ui.nextStarted(InputMainSearchActivity.class);

        Session.login(Session.DEMO_PHONE);
        // After login, the payment button opens quick payment and the user button opens the drawer
        // instead of the login.
        home.findViewById(R.id.parkingPayment).performClick();
        Ui.nextStarted(QuickPaymentActivity.class);
        home.findViewById(R.id.main_user).performClick();
        frames();
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
    }
}
