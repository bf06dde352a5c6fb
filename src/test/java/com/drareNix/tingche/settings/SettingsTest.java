/*
 * Covers the settings screen's cache size and clearing, its about page, and the points route. The
 * helper fill plants 2 KiB files in the app's cache folders before SettingActivity is built, so
 * the size the screen shows when it is built counts them. The about test checks the URL the
 * WebView loaded and fetches that URL from the test server to confirm it serves the page.
 */
package com.drareNix.tingche.settings;

import android.webkit.WebView;
import android.widget.TextView;

import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.AboutActivity;
import com.drareNix.tingche.ui.IntegralActivity;
import com.drareNix.tingche.ui.SettingActivity;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: cache size and clearing, the about page; the points screen. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Rule
    public final Start start = Start.app();

    /**
     * Writes 2048 zero bytes at dir/name, creating any missing parent folders, and returns the
     * file so the test can check its deletion.
     */
    private static File fill(String dir, String name) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws IOException {
        // One file in each of four cache folders, including Glide's disk cache under the app's
        // cache dir.
        File[] cached = {
                fill(CacheDirs.imageTempDir, "photo.jpeg"),
                fill(CacheDirs.downFileDir, "parking-app.apk"),
                fill(CacheDirs.imagesDir + "park", "LS0001.png"),
                fill(RuntimeEnvironment.getApplication().getCacheDir() + "/image_manager_disk_cache", "0a1b.0")};
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.cache);
        // 4 files × 2048 bytes = 8192 bytes, shown as 8.00K.
        assertEquals("8.00K", size.getText().toString());

        Ui.click(settings.findViewById(R.id.clear));
        // Clearing takes effect only after the confirmation dialog's yes button.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));

        for (File file : cached) {
            assertFalse(file.getPath(), file.exists());
        }
        // An emptied cache is shown as "0", not as "0.00K".
        assertEquals("0", size.getText().toString());
    }

    @Test
    public void aboutShowsTheAboutPageTheServerServes() throws IOException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click(settings.findViewById(R.id.about));
        AboutActivity about = Ui.next(AboutActivity.class);

        String url = shadowOf((WebView) about.findViewById(R.id.business_webview)).getLastLoadedUrl();
        assertEquals(AppConfig.aboutUsUrl, url);
        // Fetches the served page directly to confirm the loaded URL carries the about content.
        assertTrue(Session.get(url).contains("<h1>关于我们</h1>"));
    }

    @Test
    public void thePointsRouteOpensThePointsScreen() {
        // Navigating by the route string alone must open IntegralActivity; with no points records,
        // its placeholder text is shown.
        RouteNavigator.getInstance().navigate("/app/IntegralActivity");
        IntegralActivity points = Ui.next(IntegralActivity.class);
        assertEquals("暂无积分记录", Ui.text(points, R.id.defaultText));
    }
}
