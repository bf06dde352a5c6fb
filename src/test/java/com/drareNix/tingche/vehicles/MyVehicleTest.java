/*
 * Robolectric tests that drive the vehicle screens through the Ui helpers and check each outcome
 * twice: on screen, and through Session posts made straight to the server. Each test opens
 * MyVehicleActivity or BindParkActivity by its ARouter path. The tests rely on the signed-in
 * account starting with four plates, among them 藏A12345 (already bound), 藏A9Z100 (rejected) and
 * 藏A6F789 (a monthly card). The two tests that add or remove a binding restore that count of four
 * before they end.
 */
package com.drareNix.tingche.vehicles;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.BindParkActivity;
import com.drareNix.tingche.ui.MyVehicleActivity;
import com.drareNix.tingche.view.KeyboardInputView;
import com.qhzhtc.tingche.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My vehicles, binding a plate with or without photos, other users bound to my plate. */
@RunWith(AppTestRunner.class)
public class MyVehicleTest {

    @Rule
    public final Start start = Start.loggedIn();

    /**
     * Returns the first row whose texts include the plate. It throws AssertionError instead of
     * returning null, so a missing plate fails the test at the lookup rather than at a later
     * click.
     */
    private static View row(RecyclerView list, String plate) {
        for (View row : Ui.rows(list)) {
            if (Ui.texts(row).contains(plate)) return row;
        }
        throw new AssertionError("no row " + plate);
    }

    /** Picks a new picture for the image view, which then shows it. */
    private static void pickPhoto(Activity host, ImageView view) {
        // The old drawable is kept to compare by identity, so the wait ends as soon as the view
        // holds any other Drawable object.
        Drawable before = view.getDrawable();
        Ui.pickPhoto(host, view);
        Ui.until("the picture shown", () -> view.getDrawable() != before);
    }

    /**
     * Expects BindParkActivity to be the next started activity. The plate field is clicked first
     * so the plate keyboard is showing, then the plate is typed on that keyboard. The assert makes
     * sure every character landed before the caller goes on.
     */
    private static BindParkActivity typedPlate(String plate) {
        BindParkActivity bind = Ui.next(BindParkActivity.class);
        Ui.click(bind.findViewById(R.id.plateNo));
        Ui.typePlate(((KeyboardInputView) bind.findViewById(R.id.keyboardInputView)).keyboard, plate);
        assertEquals(plate, ((TextView) bind.findViewById(R.id.plateNo)).getText().toString());
        return bind;
    }

    @Test
    public void plateBoundWithACameraAndAnAlbumPhotoIsListedAndCanBeDeleted() throws Exception {
        // ARouter only issues the intent; building the activity from that intent with Robolectric
        // keeps the controller, which the later pause().resume() needs and which Ui.route does not
        // give.
        ARouter.getInstance().build("/app/MyVehicleActivity").navigation();
        ActivityController<MyVehicleActivity> controller = Robolectric.buildActivity(MyVehicleActivity.class, Ui.nextStarted(MyVehicleActivity.class)).setup();
        MyVehicleActivity screen = controller.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The wait for the four existing plates comes before the add, so the count of five further
        // down can only come from the new plate.
        Ui.until("plates", () -> list.getAdapter().getItemCount() == 4);

        Ui.click(Ui.withText(screen, "添加车辆"));
        BindParkActivity bind = typedPlate("藏A88201");
        ImageView licence = bind.findViewById(R.id.driving_license);
        Drawable before = licence.getDrawable();
        // The camera shot is 120 pixels wide, which is how the server's licence image is told
        // apart from the album photo below.
        Ui.takePhoto(bind, licence, 120);
        Ui.until("the licence photo shown", () -> licence.getDrawable() != before);
        pickPhoto(bind, bind.findViewById(R.id.faceBefore));
        Ui.click(bind.findViewById(R.id.submit));
        Ui.until("binding", bind::isFinishing);
        assertEquals("绑定成功", Ui.toast());
        // The newest binding is taken as the last element of the server's data array, which
        // assumes new plates are appended.
        JSONArray cars = new JSONObject(Session.post("mobile/user/queryPlatenumberAjax", "hyid=100001")).getJSONArray("data");
        JSONObject bound = cars.getJSONObject(cars.length() - 1);
        assertEquals("藏A88201", bound.getString("plate_number"));
        assertEquals("the camera's picture is the licence", 120, ImageIO.read(new URL(bound.getString("img"))).getWidth());

        // Pausing and then resuming is expected to make the screen reload its list; without it the
        // count would stay at four and the wait would fail.
        controller.pause().resume();
        Ui.until("new plate", () -> list.getAdapter().getItemCount() == 5);
        assertTrue(Ui.texts(row(list, "藏A88201")).contains("已通过"));

        Ui.click(Ui.withText(row(list, "藏A88201"), "删除"));
        // Deleting needs the confirmation dialog; after it the list reloads back to the four
        // plates it started with.
        Ui.clickInDialog("删除");
        Ui.until("reload", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("删除成功", Ui.toast());
        assertFalse(Ui.texts(screen).contains("藏A88201"));
    }

    @Test
    public void bindingAPlateAlreadyBoundSaysSo() {
        // 藏A12345 is already bound, so choosing the other option must end in a toast while the
        // screen stays open.
        ARouter.getInstance().build("/app/BindParkActivity").navigation();
        BindParkActivity bind = typedPlate("藏A12345");
        Ui.click(bind.findViewById(R.id.other));
        Ui.untilToast("该车牌已被绑定");
        assertFalse(bind.isFinishing());
    }

    @Test
    public void backClosesTheBindScreenOnceThePlateIsTyped() {
        ARouter.getInstance().build("/app/BindParkActivity").navigation();
        BindParkActivity bind = typedPlate("藏A88201");
        // A full press is sent, down then up, before checking that the screen is finishing.
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back closes the screen", bind.isFinishing());
    }

    @Test
    public void anotherUserOnMyPlateIsListedAndCanBeRemoved() throws Exception {
        // Binds the same plate as account 100002, so the detail screen for account 100001 lists a
        // second user, shown masked as 138****0002.
        Session.post("mobile/user/addPlatenumberAjax", "hyid=100002&plate_number=" + URLEncoder.encode("藏A12345", "UTF-8"));
        MyVehicleActivity screen = Ui.route("/app/MyVehicleActivity", MyVehicleActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        Ui.until("plates", () -> list.getAdapter().getItemCount() == 4);
        Ui.click(row(list, "藏A12345"));

        BindParkActivity detail = Ui.next(BindParkActivity.class);
        Ui.until("other users", () -> Ui.texts(detail).contains("138****0002"));
        // The masked number's parent is the row that holds that user's delete button.
        View other = (View) Ui.withText(detail, "138****0002").getParent();
        Ui.click(other.findViewById(R.id.delete));
        Ui.clickInDialog("退出");
        Ui.until("list reloaded", () -> !Ui.texts(detail).contains("138****0002"));
        // After removal, the server's user list for the plate must be an empty data array, checked
        // on the raw JSON text.
        assertTrue(Session.post("mobile/bind/getPlateNumber", "hyid=100001&platenumber=" + URLEncoder.encode("藏A12345", "UTF-8")).contains("\"data\":[]"));
    }

    @Test
    public void rejectedPlateIsReappliedWithNewPhotosAndAMonthlyCardShowsItsPeriod() throws Exception {
        MyVehicleActivity screen = Ui.route("/app/MyVehicleActivity", MyVehicleActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        Ui.until("plates", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(Ui.texts(row(list, "藏A9Z100")).contains("未通过"));
        Ui.click(row(list, "藏A9Z100"));

        BindParkActivity rejected = Ui.next(BindParkActivity.class);
        assertTrue(Ui.texts(rejected).containsAll(Arrays.asList("未通过", "审核未通过：行驶证照片不清晰")));
        // The rejected screen only accepts new photos after 重新认证 is clicked; both photos are then
        // replaced before submitting.
        Ui.click(Ui.withText(rejected, "重新认证"));
        pickPhoto(rejected, rejected.findViewById(R.id.driving_license));
        pickPhoto(rejected, rejected.findViewById(R.id.faceBefore));
        Ui.click(rejected.findViewById(R.id.submit));
        Ui.until("re-applied", rejected::isFinishing);
        assertEquals("资料上传成功，请等待审核", Ui.toast());

        // Rejected has finished, so the list screen is on top again and its rows can still be
        // clicked.
        Ui.click(row(list, "藏A6F789"));
        BindParkActivity monthly = Ui.next(BindParkActivity.class);
        assertTrue(Ui.texts(monthly).contains("包月时长：1个月"));
        String start = ((TextView) monthly.findViewById(R.id.start_time)).getText().toString();
        String end = ((TextView) monthly.findViewById(R.id.end_time)).getText().toString();
        // The end date must come after the start date plus 27 days. For example, a period starting
        // on day 1 needs an end on day 29 or later. LocalDate.parse requires both fields to be in
        // yyyy-MM-dd form, or it throws.
        assertTrue(start + " - " + end, LocalDate.parse(end).isAfter(LocalDate.parse(start).plusDays(27)));
    }
}
