/*
 * Checks the app upgrade flow against the test server. The dashboard's version check opens
 * UpgradeActivity with an UpgradeBean, and the dialog can either be dismissed or start
 * DownloadService, whose finished download launches the package installer. The helpers home,
 * upgradeOffer and awaitReplies, shared with RemindTest, open the dashboard and wait for its
 * requests. The download test runs the main looper by hand so that every progress notification can
 * be sampled, and it compares the downloaded file byte for byte with what the server serves. The
 * older DownLoadApkService is driven through its start intent alone.
 */
package com.drareNix.tingche.remind;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.service.DownLoadApkService;
import com.drareNix.tingche.service.DownloadService;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.SettingActivity;
import com.drareNix.tingche.ui.UpgradeActivity;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.drareNix.tingche.remind.RemindTest.awaitReplies;
import static com.drareNix.tingche.remind.RemindTest.home;
import static com.drareNix.tingche.remind.RemindTest.upgradeOffer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check, upgrade dialog with the resumable download and install, the older download service. */
@RunWith(AppTestRunner.class)
public class UpgradeTest {
    @Rule
    public final Start start = Start.app();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the whole body at a URL, so that downloaded files can be compared with what the server
     * actually serves.
     */
    private static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The upgrade the dashboard's start offers. */
    private UpgradeBean newerVersion() {
        // Clears any earlier started activities so the wait below can only see the dialog this
        // start opens.
        home();
        // The offered upgrade travels to UpgradeActivity as the "upgrade" parcelable extra.
        return upgradeOffer().getParcelableExtra("upgrade");
    }

    @Test
    public void newerVersionOpensTheUpgradeDialogAndTheSameVersionSaysThereIsNone() {
        UpgradeBean bean = newerVersion();
        assertEquals("2.0.0", bean.getVersionName());
        // The server's upgrade is optional: "later" closes the dialog and keeps the app.
        ActivityController<UpgradeActivity> later = Robolectric.buildActivity(UpgradeActivity.class,
                new Intent(app, UpgradeActivity.class).putExtra("upgrade", bean)).setup();
        // Cancelling must only finish the dialog.
        later.get().findViewById(R.id.btn_cancel).performClick();
        assertTrue(later.get().isFinishing());
        later.pause().stop().destroy();
        // The shadow records a package only when killBackgroundProcesses is called, so null shows
        // the app was not killed.
        assertNull(shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).getBackgroundPackage());

        // Installed as the newest version, the check answers "none" and opens nothing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 10;
        // AppInfo must reload the package info to see versionCode 10; without this it would still
        // report the old version and the check would offer 2.0.0 again.
        AppInfo.getInstance().loadPackageInfo(app);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.newVersion).performClick();
        // The check is asynchronous, so its reply must arrive before the toast is read.
        awaitReplies();
        assertEquals("已是最新版本", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // An answer of "none" starts no activity, so the upgrade dialog must not open.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void upgradeDownloadsResumingAPartialFileReportsProgressTo100AndInstalls() throws Exception {
        UpgradeBean bean = newerVersion();
        // The full package as served, used both to write the half file and to check the final
        // file.
        byte[] apk = served(bean.getDownloadUrl());
        // Half of the package is left from an earlier run.
        CacheDirs.initDirectories(app);
        File file = new File(CacheDirs.mapAltDir + "parking-app.apk");
        // Keeps the first length/2 bytes, e.g. 500 of a 1000-byte package.
        Files.write(file.toPath(), Arrays.copyOf(apk, apk.length / 2));

        // The service is created here and its binder registered, so the dialog's bindService gets
        // this instance.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        UpgradeActivity dialog = Robolectric.buildActivity(UpgradeActivity.class,
                new Intent(app, UpgradeActivity.class).putExtra("upgrade", bean)).setup().get();
        assertEquals("版本号：2.0.0", ((TextView) dialog.findViewById(R.id.upgrade_code)).getText().toString());
        assertEquals("以后再说", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());
        // The confirm button starts the download through the bound service.
        dialog.findViewById(R.id.btn_right).performClick();

        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
        List<Integer> progress = new ArrayList<>();
        // Holds the install intent once the loop condition finds it started.
        Intent[] install = new Intent[1];
        // The main looper's tasks all run in this loop (Ui.until would run some unseen), so each
        // progress update is read.
        long end = System.currentTimeMillis() + 20_000;
        // The loop ends when the install activity is started, which happens only after the
        // download completes.
        while ((install[0] = shadowOf(app).getNextStartedActivity()) == null) {
            // A wall-clock deadline, because the download runs on real threads.
            assertTrue("waited 20 s for the install", System.currentTimeMillis() < end);
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                // Notification 1 is sampled after every single task, and only while its title says
                // 下载中.
                Notification n = notes.getNotification(1);
                if (n != null && "下载中".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                    progress.add(n.extras.getInt(Notification.EXTRA_PROGRESS));
                }
            }
            // Moves the emulated clock so delayed main-looper tasks come due, and sleeps so the
            // download threads can progress.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The last progress reported while downloading must be exactly 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        // The first reported value is above 50 only if the download resumed after the half file
        // rather than restarting from zero.
        assertTrue(progress.toString(), progress.get(0) > 50);
        assertEquals("下载成功", notes.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        // Resuming must append the rest, leaving a file identical to the served package.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent must point at the package through the app's FileProvider authority.
        assertEquals("com.drareNix.tingche.fileProvider", install[0].getData().getAuthority());
    }

    @Test
    public void olderDownloadServiceDownloadsByItsIntentAndInstalls() throws Exception {
        // The package URL on the test server that AppTestRunner starts.
        String url = AppTestRunner.server().baseUrl() + "file/download/parking-app.apk";
        // The service reads only the url extra; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(DownLoadApkService.class, new Intent(app, DownLoadApkService.class).putExtra("url", url))
                .create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The started install activity marks the end of the download.
        Ui.until("the install", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The older service saves the package under CacheDirs.downFileDir, and its bytes must
        // match what is served.
        assertArrayEquals(served(url), Files.readAllBytes(new File(CacheDirs.downFileDir, "parking-app.apk").toPath()));
        // The "download complete, tap to install" note stays posted.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(done);
        assertEquals("下载完成，点击安装", ((TextView) done.contentView.apply(app, null).findViewById(R.id.content_view_text1)).getText().toString());
    }
}
