/*
 * Shows an about page in a WebView whose address comes from the launching intent's "loadUrl"
 * extra. initContent sets the layout, status bar colour and title, then initWebView loads the page
 * with JavaScript off. It also hooks a client that shows the progress bar when a page starts,
 * hides it when the page finishes, and keeps every followed link inside the same WebView. finish
 * adds a slide-out exit animation, and onDestroy detaches and tears down the WebView.
 */
package com.drareNix.tingche.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

public class AboutActivity extends BaseActivity {

    private String loadUrl;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * 初始化WebView
     */
    private void initWebView() {
        showNavigationBar(false);
        loadUrl = IntentUtils.getStringExtra(getIntent(), "loadUrl");
        webView = (WebView) findViewById(R.id.business_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView.loadUrl(loadUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);//js不能用
        webView.setVerticalScrollBarEnabled(true);//有滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // This overload exists only from API 21; older devices call the String overload below.
            // Both load the link in this view and return true, so the system does not hand the URL
            // to another app.
            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request loads nothing but still reports the navigation as handled.
                if (request != null) {
                    view.loadUrl(request.getUrl().toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }


    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_about1);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle("关于我们");
        initWebView();
    }


    /**
     * 关闭窗口动画
     */
    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen underneath, and the navigation library's right
        // slide-out for this one.
        overridePendingTransition(0, com.amap.api.navi.R.anim.base_slide_right_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs only while the WebView still has a parent: it is removed from the view
        // tree first, then loading, history and child views are cleared before destroy.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
                webView.stopLoading();
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                // Errors thrown by destroy are printed rather than propagated, so the activity's
                // own destruction still completes.
                try {
                    webView.destroy();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


}
