package com.drareNix.tingche.vehicles;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.ui.BindParkActivity;
import com.drareNix.tingche.ui.MyVehicleActivity;
import com.drareNix.tingche.view.KeyboardInputView;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** V1-V3: my vehicles, binding a plate with or without photos, other users bound to my plate. */
@RunWith(AppTestRunner.class)
public class MyVehicleTest {

    @Before
    public void setUp() {
        Host.start();
        AppTestRunner.server().reset();
        Session.login(Session.DEMO_PHONE);
    }

    private static View row(RecyclerView list, String plate) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(plate)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + plate);
    }

    private static BindParkActivity typedPlate(String plate) {
        BindParkActivity bind = Ui.next(BindParkActivity.class);
        Ui.click(bind.findViewById(R.id.plateNo));
        Ui.typePlate(((KeyboardInputView) bind.findViewById(R.id.keyboardInputView)).keyboard, plate);
        assertEquals(plate, ((TextView) bind.findViewById(R.id.plateNo)).getText().toString());
        return bind;
    }

    @Test
    public void plateBoundWithPhotosIsListedAndCanBeDeleted() throws Exception {
        ActivityController<MyVehicleActivity> controller = Ui.started("/app/MyVehicleActivity", MyVehicleActivity.class);
        MyVehicleActivity screen = controller.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        Ui.until("plates", () -> list.getAdapter().getItemCount() == 4);

        Ui.click(Ui.withText(screen.getWindow().getDecorView(), "添加车辆"));
        BindParkActivity bind = typedPlate("藏A88201");
        Ui.pickPhoto(bind, (ImageView) bind.findViewById(R.id.driving_license));
        Ui.pickPhoto(bind, (ImageView) bind.findViewById(R.id.faceBefore));
        Ui.click(bind.findViewById(R.id.submit));
        Ui.until("binding", bind::isFinishing);
        assertEquals("绑定成功", Ui.toast());

        controller.pause().resume();
        Ui.until("new plate", () -> list.getAdapter().getItemCount() == 5);
        assertTrue(Ui.texts(row(list, "藏A88201")).contains("已通过"));

        Ui.click(Ui.withText(row(list, "藏A88201"), "删除"));
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        Ui.until("reload", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("删除成功", Ui.toast());
        assertFalse(Ui.texts(screen).contains("藏A88201"));
    }

    @Test
    public void bindingAPlateAlreadyBoundSaysSo() {
        ARouter.getInstance().build("/app/BindParkActivity").navigation();
        BindParkActivity bind = typedPlate("藏A12345");
        Ui.click(bind.findViewById(R.id.other));
        Ui.until("reply", () -> "该车牌已被绑定".equals(Ui.toast()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void anotherUserOnMyPlateIsListedAndCanBeRemoved() throws Exception {
        Session.post("mobile/user/addPlatenumberAjax", "hyid=100002&plate_number=" + URLEncoder.encode("藏A12345", "UTF-8"));
        MyVehicleActivity screen = Ui.route("/app/MyVehicleActivity", MyVehicleActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        Ui.until("plates", () -> list.getAdapter().getItemCount() == 4);
        Ui.click(row(list, "藏A12345"));

        BindParkActivity detail = Ui.next(BindParkActivity.class);
        Ui.until("other users", () -> Ui.texts(detail).contains("138****0002"));
        View other = (View) Ui.withText(detail.getWindow().getDecorView(), "138****0002").getParent();
        Ui.click(other.findViewById(R.id.delete));
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出"));
        Ui.until("list reloaded", () -> !Ui.texts(detail).contains("138****0002"));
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
        Ui.click(Ui.withText(rejected.getWindow().getDecorView(), "重新认证"));
        Ui.pickPhoto(rejected, (ImageView) rejected.findViewById(R.id.driving_license));
        Ui.pickPhoto(rejected, (ImageView) rejected.findViewById(R.id.faceBefore));
        Ui.click(rejected.findViewById(R.id.submit));
        Ui.until("re-applied", rejected::isFinishing);
        assertEquals("资料上传成功，请等待审核", Ui.toast());

        Ui.click(row(list, "藏A6F789"));
        BindParkActivity monthly = Ui.next(BindParkActivity.class);
        assertTrue(Ui.texts(monthly).contains("包月时长：1个月"));
        String start = ((TextView) monthly.findViewById(R.id.start_time)).getText().toString();
        String end = ((TextView) monthly.findViewById(R.id.end_time)).getText().toString();
        assertTrue(start + " - " + end, LocalDate.parse(end).isAfter(LocalDate.parse(start).plusDays(27)));
    }
}
