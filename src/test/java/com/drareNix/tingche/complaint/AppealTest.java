/*
 * Covers the logged-in demo user's vehicle appeals. The seeded appeal for 藏A12345 is listed with
 * its status and opens a detail with the review note. A new appeal with a plate, text and one
 * photo joins the list as pending. A row's status is read as the text that follows the plate in
 * Ui.texts, so these checks depend on each row showing the plate and then the status.
 */
package com.drareNix.tingche.complaint;

import android.widget.EditText;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ComplaintCommitActivity;
import com.drareNix.tingche.ui.ComplaintDetailActivity;
import com.drareNix.tingche.ui.ComplaintRecordListActivity;
import com.drareNix.tingche.view.UploadPictureLayout;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Appeals are listed with their status, a row opens its detail; a new appeal from the list. */
@RunWith(AppTestRunner.class)
public class AppealTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void appealIsListedWithItsStatusAndOpensItsDetail() {
        ComplaintRecordListActivity list = Robolectric.buildActivity(ComplaintRecordListActivity.class).setup().get();
        Ui.until("the appeal", () -> Ui.shows(list, "藏A12345"));
        // The status is the text right after the plate in the screen's texts; here it must read
        // 已通过.
        assertEquals("已通过", Ui.texts(list).get(Ui.texts(list).indexOf("藏A12345") + 1));

        Ui.click(list, "藏A12345");
        ComplaintDetailActivity detail = Ui.next(ComplaintDetailActivity.class);
        assertEquals(true, Ui.shows(detail, "经核实记录有误，已撤销该笔停车费"));
    }

    @Test
    public void newAppealWithPlatePhotoAndTextIsListedAsPending() {
        ActivityController<ComplaintRecordListActivity> screen = Robolectric.buildActivity(ComplaintRecordListActivity.class).setup();
        ComplaintRecordListActivity list = screen.get();
        Ui.until("the appeals", () -> Ui.shows(list, "藏A12345"));
        Ui.click(Ui.withText(list, "车辆申诉"));
        ComplaintCommitActivity form = Ui.next(ComplaintCommitActivity.class);
        Ui.click(form.findViewById(R.id.choiceVehicle));
        // The plate picker appears only after its data loads, hence the wait for the dialog.
        Ui.until("the plates", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        Ui.pick("藏AC7788");
        ((EditText) form.findViewById(R.id.parking_report_message)).setText("该时段车辆已驶离，欠费记录有误");
        Ui.pickPhoto(form, Ui.withText(form, "+"));
        // The test waits until the upload layout holds exactly one image before committing.
        Ui.until("the photo", () -> ((UploadPictureLayout) form.findViewById(R.id.uploadPictureLayout)).getMediaImgs().size() == 1);
        Ui.click(form.findViewById(R.id.commit));
        Ui.until("the appeal to be sent", form::isFinishing);

        // Pausing and resuming the list is what makes it show the new appeal, which the wait below
        // relies on.
        screen.pause().resume();
        Ui.until("the new appeal", () -> Ui.shows(list, "藏AC7788"));
        // A new appeal must carry the status 待审核.
        assertEquals("待审核", Ui.texts(list).get(Ui.texts(list).indexOf("藏AC7788") + 1));
    }
}
