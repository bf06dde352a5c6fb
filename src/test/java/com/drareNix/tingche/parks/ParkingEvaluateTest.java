package com.drareNix.tingche.parks;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.ui.ParkingContentActivity;
import com.drareNix.tingche.ui.ParkingEvaluateActivity;
import com.drareNix.tingche.utils.JsonParser;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.drareNix.tingche.parks.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** P11: the evaluation that the park detail page's more-menu opens reaches the server. */
@RunWith(AppTestRunner.class)
public class ParkingEvaluateTest {
    private Application app;

    @Before
    public void setUp() {
        app = Host.start();
        AppTestRunner.server().reset();
        Session.login(Session.DEMO_PHONE);
    }

    @Test
    public void evaluationReachesTheServer() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ParkingContentActivity.launch(caller, JsonParser.getInstance().parseObject(
                "{\"ckid\":\"LS0002\",\"lat\":\"29.647482\",\"lng\":\"91.179961\"}", MapPark.class));
        Activity detail = Robolectric.buildActivity(ParkingContentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.rightTextIv).performClick();
        Screens.popupView(R.id.photograph).performClick();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ParkingEvaluateActivity.class.getName(), started[0].getComponent().getClassName());

        final Activity screen = Robolectric.buildActivity(ParkingEvaluateActivity.class, started[0]).setup().get();
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) screen.findViewById(R.id.remarksEdit)).setText("车位好找");
        screen.findViewById(R.id.submitButton).performClick();
        waitFor(screen::isFinishing);
        assertEquals("评价成功", Screens.toast());

        List<?> evaluations = ServerStore.list("evaluations");
        assertEquals(1, evaluations.size());
        Object evaluation = evaluations.get(0);
        assertEquals("LS0002", ServerStore.get(evaluation, "ckid"));
        assertEquals("100001", ServerStore.get(evaluation, "hyid"));
        assertEquals("4", ServerStore.get(evaluation, "evaluate"));
        assertEquals("车位好找", ServerStore.get(evaluation, "remarks"));
    }
}
