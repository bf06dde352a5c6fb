/*
 * Two in-app web screens are checked by driving the shadowed WebView by hand, since the shadow
 * loads nothing and fires no callbacks itself. The help row in settings opens
 * WebParkingWitActivity, where links go through the screen's WebViewClient and the back key first
 * walks the history, then closes the screen. The login's agreement link opens BusinessWebActivity,
 * where the title reported to its WebChromeClient decides whether the error layout shows, and its
 * retry button reloads the first URL. Each page's content is also fetched from the server with
 * Session.get, as the engine would read it.
 */
package com.drareNix.tingche.settings;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.BusinessWebActivity;
import com.drareNix.tingche.ui.LoginActivity;
import com.drareNix.tingche.ui.SettingActivity;
import com.drareNix.tingche.ui.WebParkingWitActivity;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser opened from the settings' help row; the second viewer, from the login's agreement link. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    /**
     * Each test starts as a new process, and the server data is not reset; these tests only read
     * pages.
     */
    @Rule
    public final Start start = Start.app();

    /**
     * A full press, down then up as the hardware key sends it, so the key reaches the screen
     * whichever half it acts on.
     */
    private static void back(WebParkingWitActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void helpLoadsTheServersPageAndBackGoesBackInItsHistory() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click(settings.findViewById(R.id.help));
        WebParkingWitActivity web = Ui.next(WebParkingWitActivity.class);
        // The X5 stand-in wraps a platform WebView, whose shadow records the loads.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.business_webview)).getChildAt(0);
        ShadowWebView engine = shadowOf(page);
        assertEquals(AppConfig.helpUrl, engine.getLastLoadedUrl());
        String html = Session.get(AppConfig.helpUrl);
        assertTrue(html, html.contains("<h1>帮助中心</h1>"));

        // The user follows the page's link to the agreement; the engine asks the screen's client
        // and keeps each page it shows in its history (the shadow keeps none by itself).
        engine.pushEntryToHistory(AppConfig.helpUrl);
        // This resolves the page's root-relative href against the help URL by swapping the last
        // two path parts; e.g. base/link/help/index.html gives base/link/privacy-file.html.
        String link = AppConfig.helpUrl.replace("/help/index.html", "/privacy-file.html");
        assertTrue(html.contains("href=\"/link/privacy-file.html\""));
        // Calling the client directly stands for the tap; the next line shows that the screen's
        // client loads the URL itself.
        engine.getWebViewClient().shouldOverrideUrlLoading(page, link);
        assertEquals(link, engine.getLastLoadedUrl());
        assertTrue(Session.get(link).contains("<h1>用户服务协议</h1>"));
        engine.pushEntryToHistory(link);

        // With two history entries, the screen goes back in the page instead of finishing, and the
        // shadow pops to the help URL.
        back(web);
        assertEquals(1, engine.getGoBackInvocations());
        assertEquals(AppConfig.helpUrl, page.getOriginalUrl());
        assertFalse(web.isFinishing());

        // After goBack, the shadow's history holds one entry, so canGoBack is false and this press
        // finishes the screen.
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void theAgreementPageShowsAnErrorViewWhenAnotherPageComesAndRetries() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This is the callback the agreement link on the login screen calls.
        login.onUrlClick(AppConfig.privacyFileUrl);
        BusinessWebActivity web = Ui.next(BusinessWebActivity.class);
        WebView page = web.findViewById(R.id.business_webview);
        ShadowWebView engine = shadowOf(page);
        String url = AppConfig.privacyFileUrl;
        assertEquals(url, engine.getLastLoadedUrl());
        assertTrue(Session.get(url).contains("<title>用户服务协议</title>"));
        View error = web.findViewById(R.id.mainLayout);
        // An ordinary page title keeps the error layout hidden.
        engine.getWebChromeClient().onReceivedTitle(page, "用户服务协议");
        assertEquals(View.GONE, error.getVisibility());

        // A followed link fails and the engine shows its own error page.
        engine.getWebViewClient().shouldOverrideUrlLoading(page, url.replace("privacy-file", "privacy-policy"));
        // The title of the engine's own error page is what switches the screen to its error layout
        // and network message.
        engine.getWebChromeClient().onReceivedTitle(page, "网页无法打开");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络异常，请检查网络连接", ((TextView) web.findViewById(R.id.defaultText)).getText().toString());
        // The retry reloads the agreement URL first opened, not the link that failed.
        Ui.click(web.findViewById(R.id.switchButton));
        assertEquals(url, engine.getLastLoadedUrl());
    }
}
