/*
 * Seeds the test server with eight extra copies of one park, each a little further north, so that
 * twelve parks lie within the list's radius. The list must load ten of them, then two more on a
 * pull-up, in order of distance. A further pull-up after the short second page must add nothing,
 * and tapping the first row must start the detail screen with that park. tearDown resets the
 * server so that the seeded copies do not remain for later tests.
 */
package com.drareNix.tingche.parks;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ParkingContentActivity;
import com.drareNix.tingche.ui.ParkingListActivity;
import com.qhzhtc.tingche.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby car-park list (2000 m, 10 a page), and its rows open the park's detail page. */
@RunWith(AppTestRunner.class)
public class ParkingListTest {

    @Rule
    public final Start start = Start.seeded();

    @After
    public void tearDown() {
        AppTestRunner.server().reset();
    }

    @Test
    public void listPagesTenAtATimeNearestFirst() {
        // The copies are LS0001-1 to LS0001-8, at 0.0008, 0.0016 and so on up to 0.0064 degrees of
        // latitude north of the original.
        ServerStore.addCopies("LS0001", 8, 0.0008); // 573 m .. 1114 m: 12 parks within 2000 m
        Activity screen = Robolectric.buildActivity(ParkingListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        Ui.until("the first page", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // The nearest row is the original LS0001, as the click at the end confirms, and this is
        // its seeded name.
        assertEquals("江苏路路侧停车位", Ui.text(Ui.rows(list).get(0), android.support.v4.R.id.title));

        pullUp(screen.findViewById(R.id.refreshLayout));
        Ui.until("the second page", () -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
        List<Integer> metres = new ArrayList<>();
        for (View row : Ui.rows(list)) {
            String d = Ui.text(row, R.id.distances);
            // Distances show either in km or in m, and both become whole metres; "1.11km" gives
            // (int) 1110.0 = 1110 and "573m" gives 573.
            metres.add(d.endsWith("km") ? (int) (Double.parseDouble(d.replace("km", "")) * 1000) : Integer.parseInt(d.replace("m", "")));
        }
        for (int i = 1; i < metres.size(); i++) {
            assertTrue("nearest first: " + metres, metres.get(i - 1) <= metres.get(i));
        }
        // With the rows sorted, index 11, the last of the 12, is the furthest, so checking it
        // covers every row.
        assertTrue("within 2000 m: " + metres, metres.get(11) < 2000);

        pullUp(screen.findViewById(R.id.refreshLayout));
        Ui.idle();
        // A page of 2, shorter than 10, ends the list, so the extra pull-up must neither fetch nor
        // duplicate rows.
        assertEquals("no page after a short one", 12, list.getAdapter().getItemCount());

        Ui.rows(list).get(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("LS0001", ((MapPark) detail.getParcelableExtra("model")).getCkid());
    }

    /** A drag upwards at the end of the list asks for the next page. */
    static void pullUp(View refreshLayout) {
        // Both events share one down time; the up follows 100 ms later at y 100, 1900 pixels above
        // the down at y 2000, all at x 100, which makes a drag upwards.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 2000, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
