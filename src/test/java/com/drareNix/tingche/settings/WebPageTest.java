package com.drareNix.tingche.settings;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.ui.SettingActivity;
import com.drareNix.tingche.ui.WebParkingWitActivity;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static com.drareNix.tingche.settings.Ui.click;
import static com.drareNix.tingche.settings.Ui.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W4: the in-app browser opened from the settings' help row. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() {
        Host.start();
    }

    private static void back(WebParkingWitActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void helpLoadsTheServersPageAndBackGoesBackInItsHistory() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.help));
        WebParkingWitActivity web = next(WebParkingWitActivity.class);
        // The X5 stand-in wraps a platform WebView, whose shadow records the loads.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.business_webview)).getChildAt(0);
        ShadowWebView engine = shadowOf(page);
        assertEquals(AppConfig.helpUrl, engine.getLastLoadedUrl());
        String html = WebPages.get(AppConfig.helpUrl);
        assertTrue(html, html.contains("<h1>帮助中心</h1>"));

        // The user follows the page's link to the agreement; the engine asks the screen's client
        // and keeps each page it shows in its history (the shadow keeps none by itself).
        engine.pushEntryToHistory(AppConfig.helpUrl);
        String link = AppConfig.helpUrl.replace("/help/index.html", "/privacy-file.html");
        assertTrue(html.contains("href=\"/link/privacy-file.html\""));
        engine.getWebViewClient().shouldOverrideUrlLoading(page, link);
        assertEquals(link, engine.getLastLoadedUrl());
        assertTrue(WebPages.get(link).contains("<h1>用户服务协议</h1>"));
        engine.pushEntryToHistory(link);

        back(web);
        assertEquals(1, engine.getGoBackInvocations());
        assertEquals(AppConfig.helpUrl, page.getOriginalUrl());
        assertFalse(web.isFinishing());

        back(web);
        assertTrue(web.isFinishing());
    }
}
