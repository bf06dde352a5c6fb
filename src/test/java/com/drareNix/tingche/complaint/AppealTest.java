package com.drareNix.tingche.complaint;

import android.content.Intent;
import android.widget.EditText;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.ui.ComplaintCommitActivity;
import com.drareNix.tingche.ui.ComplaintDetailActivity;
import com.drareNix.tingche.ui.ComplaintRecordListActivity;
import com.drareNix.tingche.view.UploadPictureLayout;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C3, C4: appeals are listed with their status, a row opens its detail; a new appeal from the list. */
@RunWith(AppTestRunner.class)
public class AppealTest {

    @Before
    public void setUp() {
        Host.start();
        AppTestRunner.server().reset();
        Session.login(Session.DEMO_PHONE);
    }

    @Test
    public void appealIsListedWithItsStatusAndOpensItsDetail() {
        ComplaintRecordListActivity list = Robolectric.buildActivity(ComplaintRecordListActivity.class).setup().get();
        Ui.waitFor("the appeal", () -> Ui.shows(list, "藏A12345"));
        assertEquals("已通过", Ui.texts(list).get(Ui.texts(list).indexOf("藏A12345") + 1));

        Ui.clickRow(list, "藏A12345");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ComplaintDetailActivity detail = Robolectric.buildActivity(ComplaintDetailActivity.class, next).setup().get();
        assertEquals(true, Ui.shows(detail, "经核实记录有误，已撤销该笔停车费"));
    }

    @Test
    public void newAppealWithPlatePhotoAndTextIsListedAsPending() {
        ActivityController<ComplaintRecordListActivity> screen = Robolectric.buildActivity(ComplaintRecordListActivity.class).setup();
        ComplaintRecordListActivity list = screen.get();
        Ui.waitFor("the appeals", () -> Ui.shows(list, "藏A12345"));
        Ui.click(Ui.withText(list, "车辆申诉"));
        ComplaintCommitActivity form = Ui.next(ComplaintCommitActivity.class);
        Ui.click(form.findViewById(R.id.choiceVehicle));
        Ui.waitFor("the plates", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        Ui.pick("藏AC7788");
        ((EditText) form.findViewById(R.id.parking_report_message)).setText("该时段车辆已驶离，欠费记录有误");
        Ui.click(Ui.withText(form, "+"));
        Ui.pickPhotoFromAlbum(form);
        Ui.waitFor("the photo", () -> ((UploadPictureLayout) form.findViewById(R.id.uploadPictureLayout)).getMediaImgs().size() == 1);
        Ui.click(form.findViewById(R.id.commit));
        Ui.waitFor("the appeal to be sent", form::isFinishing);

        screen.pause().resume();
        Ui.waitFor("the new appeal", () -> Ui.shows(list, "藏AC7788"));
        assertEquals("待审核", Ui.texts(list).get(Ui.texts(list).indexOf("藏AC7788") + 1));
    }
}
