/*
 * Drives the quick payment screen. lookUp types a plate on the screen's own keyboard and queries
 * it, and feeOf wraps that into the route, type and query path that PayTest and OrderTest reuse to
 * reach a plate's fee screen. The tests cover the fee of a parked plate, the toast for a plate
 * that is not parked, the arrears mode with its balance payment, and the plate history. The
 * history is saved locally through ParkPlateDao and shown newest first, five at most; history()
 * forces a layout so that it reads the rows as the list shows them.
 */
package com.drareNix.tingche.payment;

import android.content.Intent;
import android.widget.ListView;

import com.drareNix.tingche.db.dao.ParkPlateDao;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.payment.ui.activity.ArrearageOverdusActivity;
import com.drareNix.tingche.payment.ui.activity.VehicleDetailsActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.QuickPaymentActivity;
import com.drareNix.tingche.view.XKeyboardView;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fee lookup by plate, the arrears lookup and the plate history. */
@RunWith(AppTestRunner.class)
public class QuickPaymentTest {

    @Rule
    public final Start start = Start.loggedIn();

    /** Types the plate on the screen's keyboard and asks for it. */
    static void lookUp(QuickPaymentActivity quick, String plate) {
        Ui.click(quick.findViewById(R.id.plateNo));
        Ui.typePlate(quick.findViewById(R.id.view_keyboard), plate);
        // Fails early if the keyboard did not produce exactly the plate, before the query runs.
        assertEquals(plate, ((android.widget.TextView) quick.findViewById(R.id.plateNo)).getText().toString());
        Ui.click(quick.findViewById(R.id.query));
    }

    /** The fee screen of a parked plate, reached as a user does: quick payment, plate, query. */
    static VehicleDetailsActivity feeOf(String plate) {
        QuickPaymentActivity quick = Ui.route("/app/QuickPaymentActivity", QuickPaymentActivity.class);
        lookUp(quick, plate);
        VehicleDetailsActivity details = Ui.next(VehicleDetailsActivity.class);
        // Waits until the fee screen shows the plate, so the server's reply has been applied
        // before callers read the fee.
        Ui.until("the fee of " + plate, () -> Ui.shows(details, plate));
        return details;
    }

    @Test
    public void parkedPlateShowsTheFeeOfItsPriceRuleAndAPlateNotParkedDoesNot() {
        // 藏A12345 parked 135 minutes at LS0002: first hour 5, then 2 started hours of 3 = 11.
        VehicleDetailsActivity details = feeOf("藏A12345");
        assertTrue(Ui.texts(details).containsAll(List.of("城关区政务中心停车场", "2小时15分钟", "¥11")));

        // A new quick payment screen is opened for the second plate.
        QuickPaymentActivity quick = Ui.route("/app/QuickPaymentActivity", QuickPaymentActivity.class);
        lookUp(quick, "藏A99999");
        Ui.untilToast("车辆未停");
        // No screen starts for a plate that is not parked.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void arrearsLookupListsThePlatesArrearsAndTheyArePaidByBalance() {
        // quick_into_model = 1 selects the arrears lookup instead of the fee lookup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickPaymentActivity.class).putExtra("quick_into_model", 1);
        QuickPaymentActivity quick = Robolectric.buildActivity(QuickPaymentActivity.class, intent).setup().get();
        lookUp(quick, "藏A12345");
        // A plate with no arrears only gets a toast, and the same screen is reused for the next
        // lookup.
        Ui.untilToast("该车辆暂无欠费记录");

        lookUp(quick, "藏AC7788");
        ArrearageOverdusActivity arrears = Ui.next(ArrearageOverdusActivity.class);
        // Two unpaid stays: 190 min at LS0001 (4 + 3 x 2 = 10) and 75 min at LS0003 (4 + 2 = 6).
        assertTrue(Ui.texts(arrears).containsAll(List.of("藏AC7788", "16", "¥10", "¥6", "江苏路路侧停车位", "林廓北路路侧停车位")));

        Ui.click(arrears, "立即补缴");
        // The popup offers the total of both arrears, 10 + 6 = 16.
        assertTrue(Ui.texts(Ui.popup()).contains("¥16"));
        Ui.click(Ui.popup(), "钱包支付");
        Ui.until("the payment", () -> arrears.isFinishing());
        assertEquals("支付成功", Ui.toast());
        // 200 less the 16 of arrears gives 184.00.
        assertEquals("184.00", Session.balance(Session.DEMO_PHONE));
        // After the payment the server lists no arrears for the plate.
        assertTrue(Session.post("mobile/paymentorder/CalculatedPrice", "plateNumber=藏AC7788&arrearage=true").contains("\"arrearageinfo\":[]"));
    }

    @Test
    public void plateHistoryKeepsTheLatestFivePlatesWithDeleteAndClear() {
        String[] older = {"藏A00001", "藏A00002", "藏A00003", "藏A00004", "藏A00005"};
        for (int i = 0; i < older.length; i++) {
            ParkPlateBean plate = new ParkPlateBean();
            plate.setPlateNumber(older[i]);
            // Update times on days 1 to 5 make 藏A00005 the newest, so it is listed first.
            plate.setUpdateTime("2024-01-0" + (i + 1) + " 08:00:00");
            ParkPlateDao.getPlateDaoInstance().savePlate(RuntimeEnvironment.getApplication(), plate);
        }
        QuickPaymentActivity quick = Ui.route("/app/QuickPaymentActivity", QuickPaymentActivity.class);
        assertEquals(List.of("藏A00005", "藏A00004", "藏A00003", "藏A00002", "藏A00001"), history(quick));

        lookUp(quick, "藏A12345");
        Ui.next(VehicleDetailsActivity.class);
        // The looked-up plate goes on top, and the oldest, 藏A00001, drops out of the five shown.
        assertEquals(List.of("藏A12345", "藏A00005", "藏A00004", "藏A00003", "藏A00002"), history(quick));

        ListView list = quick.findViewById(R.id.list_view);
        // Row 1 is 藏A00005; deleting it brings 藏A00001 back into the five, so the earlier cap did
        // not remove it from storage.
        list.getChildAt(1).findViewById(R.id.record_delete).performClick();
        assertEquals(List.of("藏A12345", "藏A00004", "藏A00003", "藏A00002", "藏A00001"), history(quick));

        Ui.click(quick, "清除历史记录");
        assertEquals(List.of(), history(quick));
    }

    /** The plates the history list shows, top first. */
    private static List<String> history(QuickPaymentActivity quick) {
        ListView list = quick.findViewById(R.id.list_view);
        // A measure and a 1080 × 5000 layout make the list create its rows, so getChildAt in the
        // test has views to work on.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> plates = new ArrayList<>();
        // Footer rows are left out, so only plate items are read and cast to ParkPlateBean.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            plates.add(((ParkPlateBean) list.getAdapter().getItem(i)).getPlateNumber());
        }
        return plates;
    }
}
