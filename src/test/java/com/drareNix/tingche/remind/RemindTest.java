package com.drareNix.tingche.remind;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.okhttp.HttpManager;
import com.drareNix.tingche.pushlibrary.PushLog;
import com.drareNix.tingche.pushlibrary.platecheck.dao.PlateRequestDao;
import com.drareNix.tingche.pushlibrary.ui.popup.VipRemindPopup;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.HomeActivity;
import com.drareNix.tingche.ui.UpgradeActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.remind.AdvicePopup;
import com.drareNix.tingche.utils.remind.RemindInformManager;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push receiver, monthly-card expiry reminder (plate cache), notice popup. */
@RunWith(AppTestRunner.class)
public class RemindTest {
    @Rule
    public final Start start = Start.seeded();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The dashboard as the app opens it (its route); its first fix starts the reminder and the version check. */
    static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Ui.route("/app/HomeActivity", HomeActivity.class);
    }

    /** Waits for the version check, which the dashboard starts right after the reminder, to open its dialog. */
    static Intent upgradeOffer() {
        return Ui.nextStarted(UpgradeActivity.class);
    }

    /** A screen with a content view, as the map home that fetches the notice is. */
    static Activity screen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    static PopupWindow latestPopup(Application app) {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void pushBroadcastIsLogged() {
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra("message", "月卡即将到期").putExtra("custom_content", "{\"mykey\":\"1\"}"));
        Ui.idle();

        assertTrue(PushLog.log, PushLog.log.endsWith("透传消息 onMessage=月卡即将到期 customContentString={\"mykey\":\"1\"}"));
    }

    @Test
    public void plateEndingWithinTheLimitPopsUpOnce() {
        Session.login(Session.DEMO_PHONE);
        home();
        Ui.until("the reminder", () -> latestPopup(app) instanceof VipRemindPopup);

        PopupWindow popup = latestPopup(app);
        assertTrue(popup.isShowing());
        String text = ((TextView) popup.getContentView().findViewById(R.id.remind_title)).getText().toString();
        assertTrue(text, text.matches("您的月卡车辆藏A6F789已不足\\d+天，请及时续费。"));
        List<PlateRequest> cached = PlateRequestDao.getPlateRequestInstance().queryPlates(app, true);
        assertEquals(1, cached.size());
        assertEquals("藏A6F789", cached.get(0).getPlateNumber());

        // The next start (a new process, the dashboard opened by its class) checks again and finds no plate it has not reminded of.
        Host.start();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(HomeActivity.class).setup();
        upgradeOffer();
        awaitReplies();
        assertSame(popup, latestPopup(app));
        assertEquals(1, PlateRequestDao.getPlateRequestInstance().queryPlates(app, true).size());
    }

    /** Waits until the app's HTTP client has no call running and the replies were delivered. */
    static void awaitReplies() {
        Ui.until("the replies", () -> HttpManager.getInstance().getClient().getDispatcher().getRunningCallCount() == 0);
    }

    @Test
    public void noticeIsStoredAndShownAndAPendingOneAfterThreeSeconds() {
        RemindInformManager manager = RemindInformManager.getInstance().bindActivity(screen());
        Ui.until("the notice", () -> latestPopup(app) instanceof AdvicePopup && latestPopup(app).isShowing());

        String stored = SpUtils.getString(app, "remind_inform_msg");
        assertTrue(stored, stored.contains("春节期间停车收费公告"));
        assertFalse(SpUtils.getBoolean(app, "remind_inform_show"));

        // A stored notice not yet shown is shown 3 s after the screen's start asks for it. The 3 s are
        // a delay on the main looper's clock, which only the two idleFor calls move; the wait after
        // them is for the notice's image, which Glide loads on its own threads.
        PopupWindow shown = latestPopup(app);
        shown.dismiss();
        SpUtils.put(app, "remind_inform_show", true);
        manager.showPendingRemind();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertSame(shown, latestPopup(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Ui.until("the pending notice", () -> latestPopup(app) != shown && latestPopup(app).isShowing());
    }
}
