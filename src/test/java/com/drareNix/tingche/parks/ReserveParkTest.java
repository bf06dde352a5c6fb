/*
 * Opens the reservation screen for a park and its first free space, using data fetched straight
 * from the test server. It types a plate on the screen's own keyboard and picks an end three hours
 * after the shown start. The tests then check the price, the booking the server keeps, the
 * server's refusal of a fourth open booking, the rejection of an end before the start, and that
 * the date dialog is built on the screen that opened it. reserve() and pick() hold the shared
 * setup; each test starts from the 3-hour span that reserve() leaves and then submits it or
 * changes it.
 */
package com.drareNix.tingche.parks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ReserveParkActivity;
import com.drareNix.tingche.utils.JsonParser;
import com.qhzhtc.tingche.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** Reserving a space: the price is the first-hour price times the hours, and the server keeps the booking. */
@RunWith(AppTestRunner.class)
public class ReserveParkTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void reservationIsPricedByTheHoursAndKeptByTheServer() throws Exception {
        final Activity screen = reserve("LS0002", "藏A12345");
        // With the end 3 hours after the start, 3 × 5 = 15.
        assertEquals("¥15元", ((TextView) screen.findViewById(R.id.totalprice)).getText().toString());

        screen.findViewById(R.id.submit).performClick();
        Ui.until("the booking", screen::isFinishing);
        assertEquals("预定成功", Ui.toast());
        List<?> bookings = ServerStore.list("bookings");
        assertEquals(1, bookings.size());
        Object booking = bookings.get(0);
        assertEquals("藏A12345", ServerStore.get(booking, "plate"));
        assertEquals("LS0002", ServerStore.get(booking, "ckid"));
        // The server keeps hours and price as Double values, so they are compared with a zero
        // delta.
        assertEquals(3.0, (Double) ServerStore.get(booking, "hours"), 0);
        assertEquals(15.0, (Double) ServerStore.get(booking, "price"), 0);
    }

    @Test
    public void aFourthOpenReservationIsRefused() throws Exception {
        // The three bookings are made directly on the server for LS0001; i from 0 to 2 gives days
        // 1 to 3 of one month, 08:00 to 10:00 each, so all three are open when the new one is
        // submitted at another park.
        for (int i = 0; i < 3; i++) {
            Session.post("mobile/member/insertbooking", "hyid=100001&ckid=LS0001&plate_number=藏A12345&price=4"
                    + "&arrdate=2030-01-0" + (i + 1) + " 08:00&depdate=2030-01-0" + (i + 1) + " 10:00");
        }
        final Activity screen = reserve("LS0002", "藏A12345");
        screen.findViewById(R.id.submit).performClick();
        Ui.untilToast("当前订单数或当日取消订单超过3笔");
        // The refused screen stays open, and the server still holds only the three bookings.
        assertFalse(screen.isFinishing());
        assertEquals(3, ServerStore.list("bookings").size());
    }

    /** An end after now but before the chosen start is refused, not charged for the hours between. */
    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        final Activity screen = reserve("LS0002", "藏A12345");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        pick(screen, R.id.startTime, at);
        // Start 2 hours from now and end 1 hour from now: the end is after now but before the
        // start.
        at.add(Calendar.HOUR_OF_DAY, -1);
        pick(screen, R.id.endTime, at);
        // The refused end time is cleared and the price drops to zero.
        assertEquals("¥ 0元", ((TextView) screen.findViewById(R.id.totalprice)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.endTime)).getText().toString());
        assertEquals("时间选择有误", Ui.toast());
    }

    /** A second booking screen's date dialog is built on that screen, not on the first, finished one. */
    @Test
    public void theDateDialogBelongsToTheScreenThatOpensIt() throws Exception {
        // The first screen is finished before the second is built, so a dialog tied to the first
        // would show up below as the wrong base context.
        reserve("LS0002", "藏A12345").finish();
        final Activity second = reserve("LS0002", "藏A12345");
        second.findViewById(R.id.startTime).performClick();
        // The dialog's context wraps the activity, so its base context is compared by identity
        // with the second screen.
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    /** Opens the booking screen for the park's first free space, types the plate and picks an end 3 hours on. */
    private static Activity reserve(String ckid, String plate) throws Exception {
        // The park comes from the detail endpoint's data object, the same fields the detail page
        // holds.
        MapPark park = JsonParser.getInstance().parseObject(new JSONObject(
                Session.post("mobile/parking/parkAndPriceDetails", "ckid=" + ckid)).getJSONObject("data").toString(), MapPark.class);
        // The space == null check keeps the first space whose flag is "0"; later matches do not
        // replace it, and if none matches, null is passed as the extra.
        ParkLogBean space = null;
        for (ParkLogBean s : JsonParser.getInstance().parseList(
                Session.post("mobile/InformationReport/realTimeVehicleState", "ckid=" + ckid), ParkLogBean[].class)) {
            if (space == null && "0".equals(s.getFlag())) {
                space = s;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveParkActivity.class);
        intent.putExtra("mapPark", park);
        intent.putExtra("parkLogBean", space);
        Activity screen = Robolectric.buildActivity(ReserveParkActivity.class, intent).setup().get();

        // Tapping the plate field brings up the keyboard view that typePlate types on.
        screen.findViewById(R.id.plateNo).performClick();
        Ui.typePlate(screen.findViewById(R.id.view_keyboard), plate);
        assertEquals(plate, ((TextView) screen.findViewById(R.id.plateNo)).getText().toString());

        Calendar end = Calendar.getInstance();
        // The end is derived from the start the screen pre-fills, parsed with the same yyyy-MM-dd
        // HH:mm pattern, so a start shown at 10:00 gives an end at 13:00.
        end.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .parse(((TextView) screen.findViewById(R.id.startTime)).getText().toString()));
        end.add(Calendar.HOUR_OF_DAY, 3);
        pick(screen, R.id.endTime, end);
        return screen;
    }

    /** Taps the time field and picks the time on the date dialog's wheels. */
    private static void pick(Activity screen, int field, Calendar at) {
        // Each tap opens a new dialog, so the latest dialog is the one just opened.
        screen.findViewById(field).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        wheel(picker, R.id.widget_date_year, at.get(Calendar.YEAR));
        // Calendar counts months from 0, so + 1 gives the 1-based month the wheel is set to.
        wheel(picker, R.id.widget_date_month, at.get(Calendar.MONTH) + 1);
        wheel(picker, R.id.widget_date_day, at.get(Calendar.DAY_OF_MONTH));
        wheel(picker, R.id.widget_date_hour, at.get(Calendar.HOUR_OF_DAY));
        wheel(picker, R.id.widget_date_minute, at.get(Calendar.MINUTE));
        picker.findViewById(R.id.wheel_dialog_sure).performClick();
        // Drains pending work so the price and field texts are updated before the caller reads
        // them.
        Ui.idle();
    }

    private static void wheel(AlertDialog dialog, int id, int value) {
        ((NumberPicker) dialog.findViewById(id)).setValue(value);
    }
}
