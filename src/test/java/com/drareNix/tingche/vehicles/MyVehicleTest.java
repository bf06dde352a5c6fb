package com.drareNix.tingche.vehicles;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.ui.MyVehicleActivity;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** V1: my vehicles lists the user's plates; delete asks, removes the plate and reloads. */
@RunWith(AppTestRunner.class)
public class MyVehicleTest {

    @Before
    public void setUp() {
        Host.start();
        AppTestRunner.server().reset();
        Session.login(Session.DEMO_PHONE);
    }

    @Test
    public void listsPlatesAndDeletesOne() {
        MyVehicleActivity screen = Ui.route("/app/MyVehicleActivity", MyVehicleActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        Ui.until("plates", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(Ui.texts(screen).contains("藏AC7788"));

        View row = list.getLayoutManager().findViewByPosition(2);
        Ui.click(Ui.withText(row, "删除"));
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));

        Ui.until("reload", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("删除成功", Ui.toast());
        assertFalse(Ui.texts(screen).contains("藏AC7788"));
    }
}
