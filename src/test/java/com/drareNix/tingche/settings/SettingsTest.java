package com.drareNix.tingche.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.AboutActivity;
import com.drareNix.tingche.ui.IntegralActivity;
import com.drareNix.tingche.ui.SettingActivity;
import com.qhzhtc.tingche.R;

import org.junit.Before;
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

/** W1 settings: cache size and clearing, the about page (W3); the points screen. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Host.start();
    }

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
        File[] cached = {
                fill(CacheDirs.imageTempDir, "photo.jpeg"),
                fill(CacheDirs.downFileDir, "parking-app.apk"),
                fill(CacheDirs.imagesDir + "park", "LS0001.png"),
                fill(RuntimeEnvironment.getApplication().getCacheDir() + "/image_manager_disk_cache", "0a1b.0")};
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.cache);
        assertEquals("8.00K", size.getText().toString());

        settings.findViewById(R.id.clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        for (File file : cached) {
            assertFalse(file.getPath(), file.exists());
        }
        assertEquals("0", size.getText().toString());
    }

    @Test
    public void aboutShowsTheAboutPageTheServerServes() throws IOException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();

        String url = shadowOf((WebView) about.findViewById(R.id.business_webview)).getLastLoadedUrl();
        assertEquals(AppConfig.aboutUsUrl, url);
        assertTrue(WebPages.get(url).contains("<h1>关于我们</h1>"));
    }

    @Test
    public void thePointsRouteOpensThePointsScreen() {
        RouteNavigator.getInstance().navigate("/app/IntegralActivity");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class, next).setup().get();
        assertEquals("暂无积分记录", ((TextView) points.findViewById(R.id.defaultText)).getText().toString());
    }
}
