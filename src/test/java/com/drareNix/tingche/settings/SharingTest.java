/*
 * Walks through the life of a shared parking space against the test server: the user's list,
 * registering a new space with photos, publishing it for a time window, cancelling the share, and
 * deleting a space. Before each test, a location fix is stored in AppInfo. The list screen is
 * rebuilt through myParkings whenever fresh server state is needed; its rows are read through the
 * adapter by row, and open reaches the details screen by an item click. Results are checked both
 * by toasts and by the states the list shows afterwards.
 */
package com.drareNix.tingche.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.tools.NavigationBar;
import com.drareNix.tingche.ui.MyParkingActivity;
import com.drareNix.tingche.ui.MyParkingDetailsActivity;
import com.drareNix.tingche.ui.ReleaseParkActivity;
import com.drareNix.tingche.ui.ReleaseParkingActivity;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's parking spaces offered for sharing. */
@RunWith(AppTestRunner.class)
public class SharingTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Before
    public void locate() {
        // The splash screen stores the first location fix (Lhasa) as the app's location.
        AMapLocationClient client = new AMapLocationClient(RuntimeEnvironment.getApplication());
        // The listener copies each fix into AppInfo, and the wait ends at the first one.
        client.setLocationListener(fix -> AppInfo.getInstance().setLocation(fix));
        client.startLocation();
        Ui.until("the fix", () -> AppInfo.getInstance().getLocation() != null);
    }

    /**
     * Joins a row's name, space number and state with spaces, e.g. "纳金路小区 B066 未停车", so that one
     * assertEquals checks all three.
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.parkNo)).getText()
                + " " + ((TextView) row.findViewById(R.id.state)).getText();
    }

    private static ListView myParkings() throws Exception {
        MyParkingActivity mine = Robolectric.buildActivity(MyParkingActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        // The wait ends either when an adapter is set or when the list is hidden, which is the
        // empty case checked at the end of the delete test.
        Ui.until("my spaces", () -> list.getAdapter() != null || list.getVisibility() == View.GONE);
        return list;
    }

    private static MyParkingDetailsActivity open(ListView list, int position) {
        // The click passes a row built from the adapter and uses the position as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return Ui.next(MyParkingDetailsActivity.class);
    }

    /** Adds a photo to a grid as a user does: its "+" cell, the popup's album, one picture. */
    private static void addPhoto(ReleaseParkActivity screen, GridView grid) throws Exception {
        // The last cell is the "+" cell, at index count - 1; a successful pick adds exactly one
        // cell.
        int count = grid.getAdapter().getCount();
        Ui.pickPhoto(screen, grid.getAdapter().getView(count - 1, null, grid));
        Ui.until("the photo", () -> grid.getAdapter().getCount() == count + 1);
    }

    @Test
    public void aSpaceIsRegisteredListedPublishedForATimeWindowAndCancelled() throws Exception {
        ListView list = myParkings();
        assertEquals("纳金路小区 B066 未停车", row(list, 0));

        // The register button is found in the list's parent.
        Ui.click(((View) list.getParent()).findViewById(R.id.releasePark));
        ReleaseParkActivity add = Ui.next(ReleaseParkActivity.class);
        assertEquals("拉萨市 城关区", ((TextView) add.findViewById(R.id.city)).getText().toString());
        ((TextView) add.findViewById(R.id.username)).setText("张三");
        ((TextView) add.findViewById(R.id.userphone)).setText(Session.DEMO_PHONE);
        Ui.click(add.findViewById(R.id.parklist));
        // The picker dialog opens only after the car parks load, so its appearance is awaited.
        Ui.until("the car parks", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker parks = Ui.find(picker, NumberPicker.class);
        assertEquals("城关区政务中心停车场", parks.getDisplayedValues()[1]);
        // Index 1 is chosen and confirmed, and the screen must then show that car park's name.
        parks.setValue(1);
        Ui.clickInDialog("确定");
        assertEquals("城关区政务中心停车场", ((TextView) add.findViewById(R.id.garagename)).getText().toString());
        ((TextView) add.findViewById(R.id.garageNo)).setText("A018");
        addPhoto(add, add.findViewById(R.id.gridView));
        addPhoto(add, add.findViewById(R.id.myParkGridView));
        Ui.click(add.findViewById(R.id.submit));
        // Submitting closes the screen, and the list behind it refreshes to two rows, the new one
        // not yet published.
        Ui.until("the registration", add::isFinishing);
        assertEquals("提交成功", Ui.toast());
        Ui.until("the new space", () -> list.getAdapter().getCount() == 2);
        assertEquals("城关区政务中心停车场 A018 未发布", row(list, 1));

        MyParkingDetailsActivity details = open(list, 1);
        Ui.click(details.findViewById(R.id.releasePark));
        ReleaseParkingActivity release = Ui.next(ReleaseParkingActivity.class);
        // The prefilled window is read here so it can be compared with what the details show after
        // publishing.
        String start = ((TextView) release.findViewById(R.id.mystartTime)).getText().toString();
        String end = ((TextView) release.findViewById(R.id.myendTime)).getText().toString();
        ((TextView) release.findViewById(R.id.totalprice)).setText("4");
        Ui.click(release.findViewById(R.id.releasePark));
        Ui.until("the publication", release::isFinishing);
        assertEquals("发布成功", Ui.toast());
        // Publishing also closes the details screen that opened the publish screen.
        assertTrue(details.isFinishing());

        // A fresh list screen is built so its rows reflect the server after publishing; the new
        // space now reads 未停车.
        ListView relisted = myParkings();
        Ui.until("both spaces", () -> relisted.getAdapter().getCount() == 2);
        assertEquals("城关区政务中心停车场 A018 未停车", row(relisted, 1));
        details = open(relisted, 1);
        TextView price = details.findViewById(R.id.parkprice);
        // The details load the price asynchronously; once it reads 4, the start and end must match
        // the window published earlier.
        Ui.until("the price", () -> "4".equals(price.getText().toString()));
        assertEquals(start, ((TextView) details.findViewById(R.id.releaseTime)).getText().toString());
        assertEquals(end, ((TextView) details.findViewById(R.id.endTime)).getText().toString());

        // The first child of the nav bar's right-hand layout is the action; for a published space
        // it reads 取消共享.
        TextView cancel = (TextView) ((ViewGroup) ((NavigationBar) details.findViewById(R.id.navigationBar)).getRightLinearLayout()).getChildAt(0);
        assertEquals("取消共享", cancel.getText().toString());
        Ui.click(cancel);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        Ui.until("the details to close", details::isFinishing);
        assertEquals("操作成功", Ui.toast());
        // After cancelling, the earlier list refreshes until the space reads 未发布 again.
        Ui.until("the space unpublished", () -> row(relisted, 1).endsWith("未发布"));
    }

    @Test
    public void anUnpublishedSpaceIsDeletedAndTheEmptyListSaysSo() throws Exception {
        ListView list = myParkings();
        MyParking space = (MyParking) list.getAdapter().getItem(0);
        // The first space's share state is changed on the server before opening it, so its details
        // offer 删除 instead of 取消共享.
        Session.post("mobile/ratecod/updateShareZt", "shareid=" + space.getShareid());
        // A new list is built so that the details opened from it see that server state.
        MyParkingDetailsActivity details = open(myParkings(), 0);
        TextView delete = (TextView) ((ViewGroup) ((NavigationBar) details.findViewById(R.id.navigationBar)).getRightLinearLayout()).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        Ui.click(delete);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        Ui.until("the details to close", details::isFinishing);
        assertEquals("删除成功", Ui.toast());
        ListView empty = myParkings();
        // With the only space gone, the list is hidden and the mainLayout in the same parent is
        // shown instead.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, ((View) empty.getParent()).findViewById(R.id.mainLayout).getVisibility());
    }
}
