/*
 * Tests buying a monthly card for the logged-in user. choose opens a form field's picker and
 * selects an item once the picker has loaded, and chooseTheRoadsidePark uses it to select LS0001
 * and wait for its month price. The price shown is the month price times the months picked,
 * whichever of the two is chosen first. Payment from the wallet balance with the pay password
 * takes the money and adds a current record, while paying without the balance ends in a failure
 * toast and leaves the balance as it was.
 */
package com.drareNix.tingche.deposit;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drareNix.tingche.depositlibrary.MonthlyPaymentActivity;
import com.drareNix.tingche.depositlibrary.MonthlyPaymentRecordActivity;
import com.drareNix.tingche.depositlibrary.MonthlyPaymentSuccessActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A monthly card bought from the records screen, paid from the wallet with the pay password. */
@RunWith(AppTestRunner.class)
public class MonthlyPaymentTest {

    @Rule
    public final Start start = Start.loggedIn();

    /** Picks the item in the picker that the form's field opens once its items came. */
    private static void choose(MonthlyPaymentActivity buy, int field, String item) {
        Ui.click(buy.findViewById(field));
        // The picker only appears once its items have come from the server, so picking earlier
        // would find nothing to choose.
        Ui.until("the items of the picker", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        Ui.pick(item);
    }

    /** Chooses the roadside car park LS0001; returns the amount, once it shows the month's price. */
    private static TextView chooseTheRoadsidePark(MonthlyPaymentActivity buy) {
        choose(buy, R.id.parkingName, "江苏路路侧停车位");
        TextView amount = buy.findViewById(R.id.payment_amount);
        // 200.0元 is the one-month price of this car park, and the wait ends only once it is shown.
        Ui.until("the month price", () -> amount.getText().toString().equals("200.0元"));
        return amount;
    }

    @Test
    public void threeMonthsCostThreeMonthsPriceAndShowInTheCurrentRecords() {
        // The balance is set to 1000, so after paying 600 it should be 400.00.
        AppTestRunner.server().setBalance(Session.DEMO_PHONE, 1000);
        MonthlyPaymentRecordActivity records = Ui.route("/depositlibrary/MonthlyPaymentRecordActivity", MonthlyPaymentRecordActivity.class);
        Ui.until("the current card", () -> Ui.shows(records, "藏A6F789"));
        Ui.click(Ui.withText(records, "新增"));
        MonthlyPaymentActivity buy = Ui.next(MonthlyPaymentActivity.class);

        TextView amount = chooseTheRoadsidePark(buy);
        Ui.click(buy.findViewById(R.id.pay_time));
        Ui.pick("3个月");
        // Three months at 200.0元 each comes to 600.0元, recomputed as soon as the months are
        // picked.
        assertEquals("600.0元", amount.getText().toString());
        choose(buy, R.id.choiceVehicle, "藏AC7788");
        // A finger on the balance row's tick box chooses the balance, as the row does.
        View row = buy.findViewById(R.id.bagLayout), box = buy.findViewById(R.id.bag_pay);
        // The centre of the tick box in its parent's coordinates, sent to the row as a down and
        // then an up event.
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        Ui.touch(row, MotionEvent.ACTION_DOWN, x, y);
        Ui.touch(row, MotionEvent.ACTION_UP, x, y);
        Ui.click(buy.findViewById(R.id.pay));
        Ui.payPassword(buy, "123456");
        // The balance falling from 1000 to 400.00 proves the wallet paid exactly 600.
        Ui.until("the payment", () -> "400.00".equals(Session.balance(Session.DEMO_PHONE)));
        MonthlyPaymentSuccessActivity done = Ui.next(MonthlyPaymentSuccessActivity.class);
        // The success screen repeats the plate, the form's start time, the duration and the price.
        assertEquals(Arrays.asList("藏AC7788", Ui.text(buy, R.id.startTime), "3个月", "600.0元"), Arrays.asList(
                Ui.text(done, R.id.plate_number), Ui.text(done, R.id.start_time), Ui.text(done, R.id.duration), Ui.text(done, R.id.price)));

        // A fresh records screen is opened so that its lists are loaded after the payment.
        MonthlyPaymentRecordActivity after = Ui.route("/depositlibrary/MonthlyPaymentRecordActivity", MonthlyPaymentRecordActivity.class);
        Ui.until("the new card", () -> Ui.shows(after, "藏AC7788"));
        assertTrue(Ui.shows(after, "3个月") && Ui.shows(after, "600.00"));
    }

    @Test
    public void monthsPickedBeforeTheCarParkStillCountInThePrice() {
        MonthlyPaymentActivity buy = Ui.route("/depositlibrary/MonthlyPaymentActivity", MonthlyPaymentActivity.class);
        Ui.click(buy.findViewById(R.id.pay_time));
        Ui.pick("3个月");
        choose(buy, R.id.parkingName, "江苏路路侧停车位");
        TextView amount = buy.findViewById(R.id.payment_amount);
        // Picking the months alone shows 0.0元; the car park's month price follows from the server.
        Ui.until("the month price", () -> amount.getText().length() > 0 && !"0.0元".equals(amount.getText().toString()));
        // 3 months times the 200.0元 month price gives 600.0元, so months picked first are not lost.
        assertEquals(Arrays.asList("3个月", "600.0元"), Arrays.asList(Ui.text(buy, R.id.pay_time), amount.getText().toString()));
    }

    @Test
    public void alipayStandInLeavesTheCardUnpaid() {
        MonthlyPaymentActivity buy = Ui.route("/depositlibrary/MonthlyPaymentActivity", MonthlyPaymentActivity.class);
        chooseTheRoadsidePark(buy);
        choose(buy, R.id.choiceVehicle, "藏AC7788");
        // With the balance not ticked, pay goes to Alipay, and its answer here is a failure.
        Ui.click(buy.findViewById(R.id.pay));
        Ui.until("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is still 200.00, so the failed payment took nothing from the wallet.
        assertEquals("200.00", Session.balance(Session.DEMO_PHONE));
    }
}
