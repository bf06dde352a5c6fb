/*
 * Covers complaints about parking, made from an order's detail screen or from the complaint list,
 * and checked in the list, the detail and on the test server. complainAboutLatestOrder fetches the
 * first order of the user's history from the server. It turns that order into the RecoCenterModel
 * that OrderDetailsActivity takes as its centerModel extra, then taps complain to reach the form.
 * Each test picks a reason, types text and may add a photo. After submitting, it reads the stored
 * complaint back through Session.post.
 */
package com.drareNix.tingche.complaint;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.drareNix.tingche.payment.ui.activity.OrderDetailsActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ComplaintAdviceActivity;
import com.drareNix.tingche.ui.ComplaintAdviceDetailActivity;
import com.drareNix.tingche.ui.ComplaintAdviceRecordActivity;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.qhzhtc.tingche.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A complaint about a parking order, with a reason and a photo, and the user's complaints awaiting a reply. */
@RunWith(AppTestRunner.class)
public class ComplaintTest {
    @Rule
    public final Start start = Start.loggedIn();

    /** The complaint form as the order detail's "complain" button opens it, for the latest past order. */
    private ComplaintAdviceActivity complainAboutLatestOrder() throws Exception {
        // hyid 100001 is the logged-in demo user, and the first entry of data is the order the
        // form will be about.
        String orders = Session.post("mobile/user/queryAuthenticationOrderHis", "hyid=100001&pageNo=1&pageSize=10");
        String order = new JSONObject(orders).getJSONArray("data").getJSONObject(0).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        // Gson turns the server JSON into the same model type that the detail screen expects as
        // its extra.
        intent.putExtra("centerModel", JsonParser.getGson().fromJson(order, RecoCenterModel.class));
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        Ui.click(details.findViewById(R.id.complaint_parking));
        return Ui.next(ComplaintAdviceActivity.class);
    }

    @Test
    public void complaintWithAReasonAndAPhotoIsListedAwaitingAReply() throws Exception {
        ComplaintAdviceActivity form = complainAboutLatestOrder();
        String park = ((TextView) form.findViewById(R.id.parking_name)).getText().toString();
        Ui.click(form.findViewById(R.id.report_model));
        Ui.pick("停车场方面不足");
        ((EditText) form.findViewById(R.id.parking_report_message)).setText("出口道闸抬杆太慢");

        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // The photo is 60 wide and 80 tall, a 3:4 portrait that the size check below relies on.
        Ui.pickPhoto(form, photos.getChildAt(0).findViewById(R.id.mediaView), 60, 80);
        // The grid starts with one cell; a count of two means the photo was added.
        Ui.until("the photo in the grid", () -> photos.getAdapter().getItemCount() == 2);

        Ui.click(form.findViewById(R.id.submit));
        Ui.until("the complaint to be sent", form::isFinishing);
        String img = new JSONObject(Session.post("mobile/user/getUserComplaintList", "hyid=100001")).getJSONArray("data").getJSONObject(0).getString("img");
        BufferedImage sent = ImageIO.read(new URL(img));
        // Scaled to fit 640 x 640, a 3:4 picture gets height 640 and width 640 × 3 / 4 = 480.
        assertEquals("the portrait photo fits 640 x 640", Arrays.asList(480, 640), Arrays.asList(sent.getWidth(), sent.getHeight()));

        ComplaintAdviceRecordActivity list = Robolectric.buildActivity(ComplaintAdviceRecordActivity.class).setup().get();
        Ui.until("the complaint", () -> Ui.shows(list, "出口道闸抬杆太慢"));
        // The car park name shown comes from the order, and 待回复 is the awaiting-reply status.
        assertTrue(Ui.shows(list, park) && Ui.shows(list, "待回复"));
        Ui.click(list, "出口道闸抬杆太慢");
        ComplaintAdviceDetailActivity detail = Ui.next(ComplaintAdviceDetailActivity.class);
        // With no reply yet the reply text is empty, and the detail holds the one photo.
        assertEquals("", Ui.text(detail, R.id.replay_content));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void submittingWithoutAReasonShowsTheCodesMessage() throws Exception {
        ComplaintAdviceActivity form = complainAboutLatestOrder();
        Ui.click(form.findViewById(R.id.submit));
        // The missing reason is reported without waiting for a reply, so the toast is read at
        // once.
        assertEquals("请选择反馈类型", Ui.toast());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void newComplaintFromTheListSendsTheReasonAndTheCarParkPickedByHand() throws Exception {
        ComplaintAdviceRecordActivity list = Robolectric.buildActivity(ComplaintAdviceRecordActivity.class).setup().get();
        Ui.click(list.findViewById(R.id.commit));
        ComplaintAdviceActivity form = Ui.next(ComplaintAdviceActivity.class);
        Ui.click(form.findViewById(R.id.parking_area));
        // The area wheel is confirmed without being moved.
        Ui.click(Ui.popup().findViewById(R.id.wheel_dialog_sure));
        Ui.click(form.findViewById(R.id.report_model));
        Ui.pick("其他");
        Ui.click(form.findViewById(R.id.parking_name));
        // The car park list uses the same CarPlatePicker dialog, and the test waits until it is
        // showing, not merely created.
        Ui.until("the car parks", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker && ShadowDialog.getLatestDialog().isShowing());
        Ui.pick("纳金路立体停车库");
        ((EditText) form.findViewById(R.id.parking_report_message)).setText("收费员不在岗");
        Ui.click(form.findViewById(R.id.submit));
        Ui.until("the complaint to be sent", form::isFinishing);

        JSONObject stored = new JSONObject(Session.post("mobile/user/getUserComplaintList", "hyid=100001&pageNo=1&pageSize=10"))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("收费员不在岗", stored.getString("reason"));
        assertEquals("纳金路立体停车库", stored.getString("cname"));
        assertEquals("2", stored.getString("type"));
    }
}
