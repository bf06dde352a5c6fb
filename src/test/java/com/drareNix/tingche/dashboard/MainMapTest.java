/*
 * Opens /app/MainActivity and checks the parks shown around the location fix. It checks a park's
 * grid of spaces, the charging-pile filter, and the detail map that shows only the last chosen
 * park. The @Before method sets main and map and waits for both the fix text and at least one
 * marker, so every test starts with parks on screen. Positions are compared with
 * AMapUtils.calculateLineDistance within 5 metres, because marker positions are compared as
 * distances and not as exact LatLng values.
 */
package com.drareNix.tingche.dashboard;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.MainActivity;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The second map (/app/MainActivity): parks near the fix, a park's space grid, the filters. */
@RunWith(AppTestRunner.class)
public class MainMapTest {
    /**
     * Park positions used both to tap a marker and to identify markers by their distance from
     * these points.
     */
    private static final LatLng LS0001 = new LatLng(29.656482, 91.175961);
    private static final LatLng LS0002 = new LatLng(29.647482, 91.179961);
    private static final LatLng LS0004 = new LatLng(29.665482, 91.183961);
    /**
     * Text colours of a taken space (GREY) and a free space (RED), compared with
     * getCurrentTextColor.
     */
    private static final int GREY = Color.parseColor("#979AAB");
    private static final int RED = Color.parseColor("#EC4949");

    private MainActivity main;
    private AMap map;

    @Rule
    public final Start start = Start.app();

    @Before
    public void openTheMap() {
        main = Ui.route("/app/MainActivity", MainActivity.class);
        map = ((TextureMapView) main.findViewById(R.id.bmapView)).getMap();
        // An empty location text means no fix yet, so the parks near it cannot have loaded.
        Ui.until("the fix", () -> Ui.text(main, R.id.tv_location).length() > 0);
        // getMapScreenMarkers counts only the markers inside the visible area.
        Ui.until("the parks", () -> !map.getMapScreenMarkers().isEmpty());
    }

    /** Taken spaces (JS001, JS003, JS007 hold cars) in grey, free ones in red; 21 of 24 free. */
    @Test
    public void spaceGridShowsTheFreeAndTakenSpacesOfAPark() {
        Ui.tap(main.findViewById(R.id.bmapView), map, LS0001);
        Ui.until("the detail", () -> Ui.text(main, R.id.cname).length() > 0);
        assertEquals("江苏路路侧停车位", Ui.text(main, R.id.cname));
        // 24 spaces less the 3 taken (JS001, JS003, JS007) leaves 21 free.
        assertEquals("21", Ui.text(main, R.id.surplus));
        GridView grid = main.findViewById(R.id.gridView);
        // The adapter is set only once the space data has arrived, so its absence means the grid
        // is still loading.
        Ui.until("the space grid", () -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(24, grid.getAdapter().getCount());
        List<String> taken = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView code = grid.getAdapter().getView(i, null, grid).findViewById(R.id.carNo);
            // Each row's code follows its position, formatted with %03d: position 0 gives JS001
            // and position 23 gives JS024.
            assertEquals(String.format("JS%03d", i + 1), code.getText().toString());
            int color = code.getCurrentTextColor();
            assertTrue(color == GREY || color == RED);
            if (color == GREY) {
                taken.add(code.getText().toString());
            }
        }
        // The list is built in grid order, so the taken codes must also appear in ascending order.
        assertEquals(List.of("JS001", "JS003", "JS007"), taken);
    }

    /** The charging filter keeps only the parks with charging piles (LS0002, LS0004); off again, all four return. */
    @Test
    public void chargingFilterKeepsTheParksWithChargingPiles() {
        // Zoom 13 is used so that all four parks fit on screen and the marker count covers them
        // all.
        map.moveCamera(CameraUpdateFactory.zoomTo(13));
        Ui.until("all four parks", () -> map.getMapScreenMarkers().size() == 4);
        main.findViewById(R.id.choise_batterPark).performClick();
        Ui.until("the filtered parks", () -> map.getMapScreenMarkers().size() == 2);
        for (Marker m : map.getMapScreenMarkers()) {
            // Each remaining marker must lie within 5 metres of one of the two parks that have
            // charging piles.
            assertTrue(AMapUtils.calculateLineDistance(m.getPosition(), LS0002) < 5
                    || AMapUtils.calculateLineDistance(m.getPosition(), LS0004) < 5);
        }
        // A second click on the same control turns the filter off again.
        main.findViewById(R.id.choise_batterPark).performClick();
        Ui.until("all four parks again", () -> map.getMapScreenMarkers().size() == 4);
    }

    /** Choosing a second park leaves only its marker on the detail map (zoomed out to take in both parks). */
    @Test
    public void detailMapShowsOnlyTheLastChosenPark() {
        Ui.tap(main.findViewById(R.id.bmapView), map, LS0001);
        Ui.until("the first detail", () -> "江苏路路侧停车位".equals(Ui.text(main, R.id.cname)));
        Ui.tap(main.findViewById(R.id.bmapView), map, LS0002);
        Ui.until("the second detail", () -> "城关区政务中心停车场".equals(Ui.text(main, R.id.cname)));
        AMap detailMap = ((TextureMapView) main.findViewById(R.id.mapview)).getMap();
        // Zoomed out to 12, the first park would also be on screen if its marker were still there.
        detailMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        List<Marker> markers = detailMap.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertTrue(AMapUtils.calculateLineDistance(markers.get(0).getPosition(), LS0002) < 5);
    }
}
