/*
 * Robolectric tests of reporting a plate as parked. The approved-plates list leads to the report
 * screen, where a lot is chosen in a CarPlatePicker dialog and a space in a popup grid. Submitting
 * opens the order centre, and the quick-payment fee lookup must then find the record. Both
 * location permissions are granted before each test.
 */
package com.drareNix.tingche.vehicles;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.drareNix.tingche.payment.ui.activity.OrderCenterActivity;
import com.drareNix.tingche.payment.ui.activity.VehicleDetailsActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.BindPlateActivity;
import com.drareNix.tingche.ui.QuickPaymentActivity;
import com.drareNix.tingche.ui.VehicleAuthListActivity;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The authenticated plates, and reporting one parked on a chosen lot and space. */
@RunWith(AppTestRunner.class)
public class SelfReportTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Before
    public void allowTheLocation() {
        // Both the coarse and the fine permission are granted to the application, so a permission
        // check on either one passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void reportedSpaceBecomesAParkingRecordTheFeeLookupFinds() {
        RecyclerView list = approvedPlates();
        assertTrue(Ui.texts(list).containsAll(Arrays.asList("藏A12345", "藏A6F789", "藏AC7788")));
        // The rejected plate 藏A9Z100 must not be offered for reporting.
        assertFalse(Ui.texts(list).contains("藏A9Z100"));
        // The plate's text view is inside the clickable row, so its parent receives the click.
        Ui.click((View) Ui.withText(list, "藏AC7788").getParent());

        BindPlateActivity screen = Ui.next(BindPlateActivity.class);
        assertEquals("藏AC7788", Ui.text(screen, R.id.plate_number));
        // Lots load asynchronously, so the click is repeated inside the wait until the picker is
        // the latest dialog and is showing.
        Ui.until("lots", () -> {
            Ui.click(screen.findViewById(R.id.parking_lot));
            return ShadowDialog.getLatestDialog() instanceof CarPlatePicker && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming the picker without moving it chooses its first lot, 江苏路路侧停车位.
        Ui.clickInDialog("确定");
        assertEquals("江苏路路侧停车位", Ui.text(screen, R.id.parking_lot));

        Ui.click(screen.findViewById(R.id.parking_lot_number));
        Ui.until("spaces", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow figure = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView spaces = (GridView) figure.getContentView();
        // The lot has 24 spaces. performItemClick with position 3 and id 3 and no view picks the
        // fourth one, JS004.
        assertEquals(24, spaces.getAdapter().getCount());
        spaces.performItemClick(null, 3, 3);
        assertEquals("JS004", Ui.text(screen, R.id.parking_lot_number));

        Ui.click(screen.findViewById(R.id.bind));
        Ui.until("reported", screen::isFinishing);
        // A successful report finishes the screen and opens the order centre, which must list the
        // lot as the current order.
        OrderCenterActivity orders = Ui.next(OrderCenterActivity.class);
        Ui.until("current order", () -> Ui.texts(orders).contains("江苏路路侧停车位"));

        // The fee lookup by plate must show the same lot, proving that the report created a
        // parking record.
        QuickPaymentActivity quick = Ui.route("/app/QuickPaymentActivity", QuickPaymentActivity.class);
        Ui.click(quick.findViewById(R.id.plateNo));
        Ui.typePlate(quick.findViewById(R.id.view_keyboard), "藏AC7788");
        Ui.click(quick.findViewById(R.id.query));
        VehicleDetailsActivity fee = Ui.next(VehicleDetailsActivity.class);
        Ui.until("the fee", () -> Ui.texts(fee).contains("江苏路路侧停车位"));
    }

    @Test
    public void choosingAnotherLotDropsTheSpaceChosenInTheFirst() {
        RecyclerView list = approvedPlates();
        Ui.click((View) Ui.withText(list, "藏AC7788").getParent());
        BindPlateActivity screen = Ui.next(BindPlateActivity.class);
        Ui.until("lots", () -> {
            Ui.click(screen.findViewById(R.id.parking_lot));
            return ShadowDialog.getLatestDialog() instanceof CarPlatePicker && ShadowDialog.getLatestDialog().isShowing();
        });
        Ui.pick("江苏路路侧停车位");
        Ui.click(screen.findViewById(R.id.parking_lot_number));
        Ui.until("spaces", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((GridView) Ui.popup()).performItemClick(null, 3, 3);
        assertEquals("JS004", Ui.text(screen, R.id.parking_lot_number));

        Ui.click(screen.findViewById(R.id.parking_lot));
        Ui.until("lots again", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker && ShadowDialog.getLatestDialog().isShowing());
        Ui.pick("林廓北路路侧停车位");
        // Picking a different lot clears the space chosen earlier, leaving the field empty.
        assertEquals("", Ui.text(screen, R.id.parking_lot_number));
        Ui.click(screen.findViewById(R.id.bind));
        // Submitting without a space gives the string-resource toast and keeps the screen open.
        assertEquals(screen.getString(R.string.bind_input_choice_parking_lot_number), Ui.toast());
        assertFalse(screen.isFinishing());
    }

    /** The authenticated-plates list, laid out once its three plates have loaded. */
    private static RecyclerView approvedPlates() {
        // The list is laid out after its three plates arrive, so its rows exist as views that
        // Ui.texts and Ui.withText can search.
        VehicleAuthListActivity auth = Ui.route("/app/VehicleAuthListActivity", VehicleAuthListActivity.class);
        RecyclerView list = (RecyclerView) auth.findViewById(R.id.recyclerView);
        Ui.until("approved plates", () -> list.getAdapter().getItemCount() == 3);
        Ui.layOut(list);
        return list;
    }
}
