/*
 * Tests the notification that NotificatService posts for a destination given as lat and lng string
 * extras. The service is started twice through one ServiceController: first near two seeded parks,
 * then far from any. waitForText polls notification 1 until its text changes, so the second check
 * cannot read the text of the first.
 */
package com.drareNix.tingche.parks;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drareNix.tingche.service.NotificatService;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ParkingListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** On arrival near the destination a notification counts the car parks within 2000 m of it. */
@RunWith(AppTestRunner.class)
public class NotificatServiceTest {
    @Rule
    public final Start start = Start.app();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationCountsTheParksNearTheDestination() {
        // Between LS0005 and LS0006, 5.5 km and 7.7 km from here; the four parks near here are out of reach.
        ServiceController<NotificatService> service = Robolectric.buildService(NotificatService.class,
                target("29.615982", "91.119461")).create().startCommand(0, 1);
        assertEquals("附近有2个停车场, 点击查看。", waitForText(null));
        Notification shown = shadowOf(notificationManager()).getAllNotifications().get(0);
        assertEquals(ParkingListActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        service.withIntent(target("30.5", "92.5")).startCommand(0, 2);
        // Far from every seeded park, the same notification is updated with the no-parks text.
        assertEquals("附近暂无停车场", waitForText("附近有2个停车场, 点击查看。"));
    }

    /** The intent MainLsActivity builds on TARGET_ADDRESS. */
    private Intent target(String lat, String lng) {
        Bundle bundle = new Bundle();
        bundle.putString("lat", lat);
        bundle.putString("lng", lng);
        return new Intent(app, NotificatService.class).putExtras(bundle);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Waits for the notification's text to differ from before (null: no notification yet). */
    private String waitForText(final String before) {
        Ui.until("the notification", () -> {
            Notification n = shadowOf(notificationManager()).getNotification(1);
            // String.valueOf turns a null before or a null text into "null", so a first
            // notification with any real text differs from a null before.
            return n != null && !String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals(String.valueOf(before));
        });
        // Reads notification 1 again after the wait, which has proved that it exists.
        return shadowOf(notificationManager()).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
