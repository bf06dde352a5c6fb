/*
 * Tests the first run: the splash with its consent dialog, the guide pages, and the pages behind
 * the consent text's links. startSplash lets 600 ms of main-looper time pass so that the splash's
 * delayed work runs and the consent dialog shows. consent fetches that dialog, and nextActivity
 * takes the next started activity off the application's queue. The guide test also checks that the
 * flag stored when the guide finishes makes a second splash skip the consent and open the map
 * directly. The last test answers the guide's permission request with refusals.
 */
package com.drareNix.tingche.maphome;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.ui.MJAPPActivity;
import com.drareNix.tingche.ui.MainLsActivity;
import com.drareNix.tingche.ui.WebParkingWitActivity;
import com.drareNix.tingche.ui.WelcomeActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.view.dialog.ReminderDialog;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash and consent, guide, and the pages opened from the consent links. */
@RunWith(AppTestRunner.class)
public class SplashTest {
    @Rule
    public final Start start = Start.app();
    private final Application app = RuntimeEnvironment.getApplication();

    private MJAPPActivity startSplash() {
        MJAPPActivity splash = Robolectric.buildActivity(MJAPPActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        return splash;
    }

    private ReminderDialog consent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test unless the latest dialog is a ReminderDialog that is showing.
        assertTrue(dialog instanceof ReminderDialog && dialog.isShowing());
        return (ReminderDialog) dialog;
    }

    private String nextActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Each call removes the intent it returns from the queue, so two calls see two different
        // starts; the result is null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunAsksForConsentAndAgreeingOpensTheGuide() {
        // The property is set only around the splash's creation and cleared in finally, so it does
        // not outlast this start.
        System.setProperty("amap.location.lat", "29.66");
        MJAPPActivity splash;
        try {
            splash = startSplash();
        } finally {
            System.clearProperty("amap.location.lat");
        }
        assertEquals("the splash keeps a first fix", 29.66, AppInfo.getInstance().getLatLng().latitude, 1e-9);
        AppInfo.getInstance().setLocation(null);
        consent().findViewById(R.id.agree).performClick();

        assertEquals(WelcomeActivity.class.getName(), nextActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingTheConsentClosesTheSplash() {
        MJAPPActivity splash = startSplash();
        consent().findViewById(R.id.tvCancel).performClick();

        // Cancelling starts nothing and closes the splash.
        assertNull(nextActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentLinksOpenTheAgreementAndThePrivacyPolicy() {
        startSplash();
        TextView content = consent().findViewById(R.id.tvContent);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two clickable spans exist; the first opens the agreement and the second the
        // privacy policy.
        assertEquals(2, links.length);

        links[0].onClick(content);
        // The agreement intent is taken before the second click, because each
        // getNextStartedActivity call removes the intent it returns.
        Intent agreement = shadowOf(app).getNextStartedActivity();
        links[1].onClick(content);
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf(app).getNextStartedActivity().getStringExtra("loadUrl"));

        // Starts the page with the agreement intent itself and reads the URL last loaded by its
        // WebView, the first child of the container.
        WebParkingWitActivity web = Robolectric.buildActivity(WebParkingWitActivity.class, agreement).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.business_webview)).getChildAt(0);
        assertEquals(AppConfig.privacyFileUrl, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void guideEndsOnItsLastPageAndTheNextStartGoesStraightToTheMap() {
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Drops activities started while the guide was created, so nextActivity sees only the taps
        // below.
        shadowOf(app).clearNextStartedActivities();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, ((ViewGroup) guide.findViewById(R.id.linear_point)).getChildCount());
        tapPage(pager, 0);
        // Tapping a page before the last one starts nothing.
        assertNull(nextActivity());

        // Jumps to the last of the three pages without animation; idle lets the pager settle
        // before tapPage lays it out.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapPage(pager, 2);
        // Finishing the guide stores isFirstIn as false, and that flag lets the new splash below
        // skip the consent.
        assertFalse(SpUtils.getBoolean(app, "isFirstIn"));
        assertEquals(MainLsActivity.class.getName(), nextActivity());
        assertTrue(guide.isFinishing());

        ActivityController<MJAPPActivity> again = Robolectric.buildActivity(MJAPPActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // No dialog appears at all on this start, and the map is opened directly.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainLsActivity.class.getName(), nextActivity());
        assertTrue(again.get().isFinishing());
    }

    /** Taps the picture of the page the pager shows at the given position. */
    private static void tapPage(ViewPager pager, int position) {
        // Measuring and laying out at 480 by 800 gives the pages positions; the page for position
        // p then starts at p × 480, e.g. 960 for the third page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        // ViewPager keeps only pages near the current one as children, so the wanted page must be
        // current or next to it, else the AssertionError below fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * 480) {
                page.findViewById(R.id.viewpager_image).performClick();
                return;
            }
        }
        throw new AssertionError("page " + position + " is not shown");
    }

    @Test
    public void aPermanentlyRefusedPermissionOpensTheAppSettings() {
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        String[] asked = shadowOf(guide).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Answers every permission the guide asked for with a refusal, under request code 1.
        guide.onRequestPermissionsResult(1, asked, refused);

        Intent next = shadowOf(app).getNextStartedActivity();
        // With everything refused the guide opens the app's details settings screen, and the
        // refused set includes fine location.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
