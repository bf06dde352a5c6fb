/*
 * Walks a logged-in user from a park's detail page, through its top-right menu, to the evaluation
 * screen, and submits a rating of 4 with a remark. It then reads the test server's stored
 * evaluations and expects exactly one, holding the park id, the member id, the rating and the
 * remark. ServerStore is used because the check needs the saved record itself, not only the
 * screen's success toast.
 */
package com.drareNix.tingche.parks;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ParkingContentActivity;
import com.drareNix.tingche.ui.ParkingEvaluateActivity;
import com.drareNix.tingche.utils.JsonParser;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The evaluation that the park detail page's more-menu opens reaches the server. */
@RunWith(AppTestRunner.class)
public class ParkingEvaluateTest {
    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void evaluationReachesTheServer() {
        // A bare Activity is enough as the caller, since only launch() uses it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ParkingContentActivity.launch(caller, JsonParser.getInstance().parseObject(
                "{\"ckid\":\"LS0002\",\"lat\":\"29.647482\",\"lng\":\"91.179961\"}", MapPark.class));
        Activity detail = Ui.next(ParkingContentActivity.class);
        detail.findViewById(R.id.rightTextIv).performClick();
        // The popup opened by the menu holds the item that leads to the evaluation screen, under
        // the photograph id.
        Ui.popup().findViewById(R.id.photograph).performClick();
        Activity screen = Ui.next(ParkingEvaluateActivity.class);
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) screen.findViewById(R.id.remarksEdit)).setText("车位好找");
        screen.findViewById(R.id.submitButton).performClick();
        Ui.until("the evaluation", screen::isFinishing);
        assertEquals("评价成功", Ui.toast());

        List<?> evaluations = ServerStore.list("evaluations");
        assertEquals(1, evaluations.size());
        Object evaluation = evaluations.get(0);
        assertEquals("LS0002", ServerStore.get(evaluation, "ckid"));
        // The member id the server stored for the logged-in user.
        assertEquals("100001", ServerStore.get(evaluation, "hyid"));
        // The rating of 4 set on the bar is stored as the string "4".
        assertEquals("4", ServerStore.get(evaluation, "evaluate"));
        assertEquals("车位好找", ServerStore.get(evaluation, "remarks"));
    }
}
