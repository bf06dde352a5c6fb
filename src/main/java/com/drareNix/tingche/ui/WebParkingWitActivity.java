/*
 * Hosts a Tencent smtt WebView page opened through the router path /app/WebParkingWitActivity,
 * with a navigation bar and animated load progress. initContent sets the layout, attaches a
 * VerifyPresenter and runs initViews, which reads the launch extras, configures and loads the web
 * view, wires the back button and, for banner launches, counts and tracks the click. After each
 * page finishes, unless model is 3, the value extra is passed to a page JavaScript function, newId
 * for model 1 and getHYID otherwise, escaped by toJsStringLiteral. Back presses walk the web
 * history before closing, and onDestroy detaches and tears down the web view.
 */
package com.drareNix.tingche.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.contract.CompletionContract;
import com.drareNix.tingche.presenter2.VerifyPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.EventTracker;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.widget.X5WebView;
import com.qhzhtc.tingche.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/WebParkingWitActivity")
public class WebParkingWitActivity extends BaseMvpActivity<VerifyPresenter> implements CompletionContract.View2 {
    @BindView(R.id.business_webview) X5WebView webView;
    @BindView(R.id.progressbar) ProgressBar progressBar;
    /**
     * Picks the post-load JavaScript call: 3 skips it, 1 calls newId, any other value (default 0)
     * calls getHYID.
     */
    private int model;
    /**
     * Non-null only when the extras carry both title and banner_id; it gates click counting and
     * event tracking in initViews.
     */
    private String bannerId;
    /**
     * Argument for the page function; stays null when no title extra was given.
     */
    private String value;
    private String loadUrl;
    /**
     * Mirrors onKeyDown: steps back in web history while possible, otherwise finishes with a
     * slide-out animation.
     */
    private void setupBackButton() {
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
    }
    /**
     * value, model and bannerId are read only when a title extra is present; without it they keep
     * their defaults (null, 0, null), so no banner tracking happens. loadUrl is read independently
     * of the title.
     */
    private void readIntentExtras() {
        showNavigationBar(false);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null && bundle.containsKey("title")) {
                String title = bundle.getString("title");
                value = bundle.getString("value", "");
                model = bundle.getInt("model", 0);
                bannerId = bundle.getString("banner_id");
                navigationBar.setTitle(title);
            }
            if(bundle != null && bundle.containsKey("loadUrl")) {
                loadUrl = bundle.getString("loadUrl");
            }
        }
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Lifts the size cap on the app cache; the cache, database and geolocation paths below are
        // app-private directories from getDir with mode 0.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        if(loadUrl == null){
            webView.loadUrl(null);
        }else {
            webView.loadUrl(loadUrl);
        }

        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Model 3 pages receive no JavaScript call at all.
                if(model == 3){
                    return;
                }
                // evaluateJavascript is available from API 19; older versions run the call by
                // loading a javascript: URL instead.
                if (Build.VERSION.SDK_INT > 18) {
                    if(!StringUtils.isEmpty(value)){
                        String arg = toJsStringLiteral(value);
                        String js = (model == 1) ? "javascript:newId("+arg+")" : "javascript:getHYID("+arg+")";
                        view.evaluateJavascript(js, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String result) {

                            }
                        });
                    }

                } else {
                    // This branch has no empty check, and String.valueOf turns a null value into
                    // the text null, so the call always runs here.
                    String arg = toJsStringLiteral(String.valueOf(value));
                    String js = (model == 1) ? "javascript:newId("+arg+")" : "javascript:getHYID("+arg+")";
                    view.loadUrl(js);
                }
            }
            // Both overloads keep every navigation inside this web view by loading it themselves
            // and returning true; a null request is consumed without loading anything.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                if (webResourceRequest != null){
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Each report animates the bar from its current value to the new one; the bar is shown
        // again if an earlier 100% hid it.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setMax(100);
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                updateProgress(progressBar.getProgress(), newProgress);
            }
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page's own title replaces the title taken from the extras.
                navigationBar.setTitle(title);
            }
        });
    }

    private static String toJsStringLiteral(String s) {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * The presenter is created and attached before initViews(), because initViews may call
     * presenter.countBannerClick().
     */
    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_web_parking_wit);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        presenter = new VerifyPresenter();
        presenter.attachView(this);
        initViews();
    }

    /**
     * Animates over 300 ms from the bar's current value; on reaching 100 the bar fades out, hides
     * and resets to 0 so the next page starts from zero. Example: reports of 30 then 100 animate
     * 0→30 and 30→100, hiding at the end.
     */
    public void updateProgress(int progress, final int newProgress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(progress, newProgress);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
                if (value >= 100) {
                    Animation gone = AnimationUtils.loadAnimation(WebParkingWitActivity.this, R.anim.alpha_out);
                    progressBar.startAnimation(gone);
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The extras must be read first: setupWebView loads loadUrl and the bannerId check depends on
     * them. Only banner launches count the banner click and record EVENT_CLICK_NEWS; the "url"
     * entry in that event may be null.
     */
    public void initViews() {
        readIntentExtras();
        setupWebView();
        setupBackButton();
        if(bannerId != null){
            presenter.countBannerClick(bannerId);
            Map<String, String> params = new HashMap<>();
            params.put("url", loadUrl);
            params.put("bannerId", bannerId);
            EventTracker.trackEvent(this, "EVENT_CLICK_NEWS", params);
        }
    }

    @Override
    public void onCompleted() {

    }

    /**
     * The web view is removed from its parent, stopped, stripped of JavaScript, history and child
     * views before destroy(); any Throwable from destroy() is ignored so teardown carries on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed while web history exists; otherwise it falls through to the
        // activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
