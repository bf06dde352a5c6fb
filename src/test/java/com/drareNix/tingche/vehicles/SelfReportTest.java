package com.drareNix.tingche.vehicles;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.payment.ui.activity.OrderCenterActivity;
import com.drareNix.tingche.payment.ui.activity.VehicleDetailsActivity;
import com.drareNix.tingche.ui.BindPlateActivity;
import com.drareNix.tingche.ui.QuickPaymentActivity;
import com.drareNix.tingche.ui.VehicleAuthListActivity;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V4, P10: the authenticated plates, and reporting one parked on a chosen lot and space. */
@RunWith(AppTestRunner.class)
public class SelfReportTest {

    @Before
    public void setUp() {
        Host.start();
        AppTestRunner.server().reset();
        Session.login(Session.DEMO_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static String text(BindPlateActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void reportedSpaceBecomesAParkingRecordTheFeeLookupFinds() {
        VehicleAuthListActivity auth = Ui.route("/app/VehicleAuthListActivity", VehicleAuthListActivity.class);
        RecyclerView list = (RecyclerView) auth.findViewById(R.id.recyclerView);
        Ui.until("approved plates", () -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(Ui.texts(list).containsAll(Arrays.asList("藏A12345", "藏A6F789", "藏AC7788")));
        assertFalse(Ui.texts(list).contains("藏A9Z100"));
        Ui.click((View) Ui.withText(list, "藏AC7788").getParent());

        BindPlateActivity screen = Ui.next(BindPlateActivity.class);
        assertEquals("藏AC7788", text(screen, R.id.plate_number));
        Ui.until("lots", () -> {
            Ui.click(screen.findViewById(R.id.parking_lot));
            return ShadowDialog.getLatestDialog() instanceof CarPlatePicker && ShadowDialog.getLatestDialog().isShowing();
        });
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("江苏路路侧停车位", text(screen, R.id.parking_lot));

        Ui.click(screen.findViewById(R.id.parking_lot_number));
        Ui.until("spaces", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow figure = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView spaces = (GridView) figure.getContentView();
        assertEquals(24, spaces.getAdapter().getCount());
        spaces.performItemClick(null, 3, 3);
        assertEquals("JS004", text(screen, R.id.parking_lot_number));

        Ui.click(screen.findViewById(R.id.bind));
        Ui.until("reported", screen::isFinishing);
        OrderCenterActivity orders = Ui.next(OrderCenterActivity.class);
        Ui.until("current order", () -> Ui.texts(orders).contains("江苏路路侧停车位"));

        QuickPaymentActivity quick = Ui.route("/app/QuickPaymentActivity", QuickPaymentActivity.class);
        Ui.click(quick.findViewById(R.id.plateNo));
        Ui.typePlate((XKeyboardView) quick.findViewById(R.id.view_keyboard), "藏AC7788");
        Ui.click(quick.findViewById(R.id.query));
        VehicleDetailsActivity fee = Ui.next(VehicleDetailsActivity.class);
        Ui.until("the fee", () -> Ui.texts(fee).contains("江苏路路侧停车位"));
    }
}
