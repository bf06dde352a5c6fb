package com.drareNix.tingche.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.tools.NavigationBar;
import com.drareNix.tingche.ui.MyParkingActivity;
import com.drareNix.tingche.ui.MyParkingDetailsActivity;
import com.drareNix.tingche.ui.PhotoListActivity;
import com.drareNix.tingche.ui.ReleaseParkActivity;
import com.drareNix.tingche.ui.ReleaseParkingActivity;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.drareNix.tingche.settings.Ui.click;
import static com.drareNix.tingche.settings.Ui.next;
import static com.drareNix.tingche.settings.Ui.toast;
import static com.drareNix.tingche.settings.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** X1-X4: the user's parking spaces offered for sharing. */
@RunWith(AppTestRunner.class)
public class SharingTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        AppTestRunner.server().reset();
        Session.login(Session.DEMO_PHONE);
        // The splash screen stores the first location fix (Lhasa) as the app's location.
        AMapLocationClient client = new AMapLocationClient(RuntimeEnvironment.getApplication());
        client.setLocationListener(fix -> AppInfo.getInstance().setLocation(fix));
        client.startLocation();
        waitFor(() -> AppInfo.getInstance().getLocation() != null);
    }

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.parkNo)).getText()
                + " " + ((TextView) row.findViewById(R.id.state)).getText();
    }

    private static ListView myParkings() throws Exception {
        MyParkingActivity mine = Robolectric.buildActivity(MyParkingActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null || list.getVisibility() == View.GONE);
        return list;
    }

    private static MyParkingDetailsActivity open(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(MyParkingDetailsActivity.class);
    }

    /** Adds a photo to a grid as a user does: its "+" cell, the popup's album, one picture. */
    private static void addPhoto(ReleaseParkActivity screen, GridView grid) throws Exception {
        File photo = new File(screen.getCacheDir(), "album" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        int count = grid.getAdapter().getCount();
        click(grid.getAdapter().getView(count - 1, null, grid));
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.album));
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoListActivity.class.getName(), album.getComponent().getClassName());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PhotoListselectPic", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        waitFor(() -> grid.getAdapter().getCount() == count + 1);
    }

    @Test
    public void aSpaceIsRegisteredListedPublishedForATimeWindowAndCancelled() throws Exception {
        ListView list = myParkings();
        assertEquals("纳金路小区 B066 未停车", row(list, 0));

        click(((View) list.getParent()).findViewById(R.id.releasePark));
        ReleaseParkActivity add = next(ReleaseParkActivity.class);
        assertEquals("拉萨市 城关区", ((TextView) add.findViewById(R.id.city)).getText().toString());
        ((TextView) add.findViewById(R.id.username)).setText("张三");
        ((TextView) add.findViewById(R.id.userphone)).setText(Session.DEMO_PHONE);
        click(add.findViewById(R.id.parklist));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker parks = findPicker(picker);
        assertEquals("城关区政务中心停车场", parks.getDisplayedValues()[1]);
        parks.setValue(1);
        click(findText(picker, "确定"));
        assertEquals("城关区政务中心停车场", ((TextView) add.findViewById(R.id.garagename)).getText().toString());
        ((TextView) add.findViewById(R.id.garageNo)).setText("A018");
        addPhoto(add, add.findViewById(R.id.gridView));
        addPhoto(add, add.findViewById(R.id.myParkGridView));
        click(add.findViewById(R.id.submit));
        waitFor(add::isFinishing);
        assertEquals("提交成功", toast());
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("城关区政务中心停车场 A018 未发布", row(list, 1));

        MyParkingDetailsActivity details = open(list, 1);
        click(details.findViewById(R.id.releasePark));
        ReleaseParkingActivity release = next(ReleaseParkingActivity.class);
        String start = ((TextView) release.findViewById(R.id.mystartTime)).getText().toString();
        String end = ((TextView) release.findViewById(R.id.myendTime)).getText().toString();
        ((TextView) release.findViewById(R.id.totalprice)).setText("4");
        click(release.findViewById(R.id.releasePark));
        waitFor(release::isFinishing);
        assertEquals("发布成功", toast());
        assertTrue(details.isFinishing());

        ListView relisted = myParkings();
        waitFor(() -> relisted.getAdapter().getCount() == 2);
        assertEquals("城关区政务中心停车场 A018 未停车", row(relisted, 1));
        details = open(relisted, 1);
        TextView price = details.findViewById(R.id.parkprice);
        waitFor(() -> "4".equals(price.getText().toString()));
        assertEquals(start, ((TextView) details.findViewById(R.id.releaseTime)).getText().toString());
        assertEquals(end, ((TextView) details.findViewById(R.id.endTime)).getText().toString());

        TextView cancel = (TextView) ((ViewGroup) ((NavigationBar) details.findViewById(R.id.navigationBar)).getRightLinearLayout()).getChildAt(0);
        assertEquals("取消共享", cancel.getText().toString());
        click(cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitFor(details::isFinishing);
        assertEquals("操作成功", toast());
        waitFor(() -> row(relisted, 1).endsWith("未发布"));
    }

    @Test
    public void anUnpublishedSpaceIsDeletedAndTheEmptyListSaysSo() throws Exception {
        ListView list = myParkings();
        MyParking space = (MyParking) list.getAdapter().getItem(0);
        Session.post("mobile/ratecod/updateShareZt", "shareid=" + space.getShareid());
        MyParkingDetailsActivity details = open(myParkings(), 0);
        TextView delete = (TextView) ((ViewGroup) ((NavigationBar) details.findViewById(R.id.navigationBar)).getRightLinearLayout()).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        click(delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitFor(details::isFinishing);
        assertEquals("删除成功", toast());
        ListView empty = myParkings();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, ((View) empty.getParent()).findViewById(R.id.mainLayout).getVisibility());
    }

    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
