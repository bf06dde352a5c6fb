package com.drareNix.tingche.parks;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.ui.ParkingContentActivity;
import com.drareNix.tingche.ui.ParkingListActivity;
import com.qhzhtc.tingche.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.drareNix.tingche.parks.Screens.rows;
import static com.drareNix.tingche.parks.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P7: the nearby car-park list (2000 m, 10 a page), and P1: its rows open the park's detail page. */
@RunWith(AppTestRunner.class)
public class ParkingListTest {

    @Before
    public void setUp() {
        Host.start();
        AppTestRunner.server().reset();
    }

    @After
    public void tearDown() {
        AppTestRunner.server().reset();
    }

    @Test
    public void listPagesTenAtATimeNearestFirst() {
        ServerStore.addCopies("LS0001", 8, 0.0008); // 573 m .. 1114 m: 12 parks within 2000 m
        Activity screen = Robolectric.buildActivity(ParkingListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("江苏路路侧停车位", text(rows(list).get(0), android.support.v4.R.id.title));

        pullUp(screen.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
        List<Integer> metres = new ArrayList<>();
        for (View row : rows(list)) {
            String d = text(row, R.id.distances);
            metres.add(d.endsWith("km") ? (int) (Double.parseDouble(d.replace("km", "")) * 1000) : Integer.parseInt(d.replace("m", "")));
        }
        for (int i = 1; i < metres.size(); i++) {
            assertTrue("nearest first: " + metres, metres.get(i - 1) <= metres.get(i));
        }
        assertTrue("within 2000 m: " + metres, metres.get(11) < 2000);

        pullUp(screen.findViewById(R.id.refreshLayout));
        Screens.idle();
        assertEquals("no page after a short one", 12, list.getAdapter().getItemCount());

        rows(list).get(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("LS0001", ((MapPark) detail.getParcelableExtra("model")).getCkid());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A drag upwards at the end of the list asks for the next page. */
    static void pullUp(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 2000, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
