/*
 * Shows a web page inside the app, with the title and URL taken from the intent's "title" and
 * "loadUrl" extras. The navigation back button and the hardware back key both step back through
 * the WebView history. When there is no history left, they close the screen with a slide-out
 * animation. An error panel over the page appears on a main-frame load error, or when the page
 * title does not contain the expected title. The panel's button reloads the intent URL. JavaScript
 * is turned off, and URLs passed to shouldOverrideUrlLoading load in the same view.
 */
package com.drareNix.tingche.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;

public class BusinessWebActivity extends BaseActivity {
    private WebView webView;
    private String pageTitle;
    private LinearLayout errorLayout;
    private String url;
    private TextView errorText;

    @Override
    protected void initContent() {
        setContentLayout(com.qhzhtc.tingche.R.layout.activity_business_web);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.qhzhtc.tingche.R.color.app_themeColor));
        initViews();
        setupBackButton();
    }


    /**
     * Runs after initViews, so this listener replaces the identical one set there.
     */
    private void setupBackButton() {
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
    }

    private void initViews() {
        showNavigationBar(false);
        pageTitle = IntentUtils.getStringExtra(getIntent(), "title");
        url = IntentUtils.getStringExtra(getIntent(), "loadUrl");
        navigationBar.setTitle(pageTitle);

        webView = (WebView) findViewById(com.qhzhtc.tingche.R.id.business_webview);
        errorText = (TextView) findViewById(com.qhzhtc.tingche.R.id.defaultText);
        errorLayout = (LinearLayout) findViewById(com.qhzhtc.tingche.R.id.mainLayout);
        Button switchButton = (Button) findViewById(com.qhzhtc.tingche.R.id.switchButton);

        webView.loadUrl(url);
        //不启用javascript
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
        // Reloads the intent URL rather than the current page, so a retry goes back to the start
        // page.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.loadUrl(url);
            }
        });
        // The page title is compared with the intent title. A title without it shows the error
        // panel, and a matching title hides the panel, which is how a reload that reaches the page
        // clears it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!title.contains(pageTitle)) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText(getString(com.qhzhtc.tingche.R.string.network_anomaly));
                } else {
                    errorLayout.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only an error for the main frame shows the error view over the page.
                if (request.isForMainFrame()) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText(getString(com.qhzhtc.tingche.R.string.network_anomaly));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * With history, back is consumed by a goBack. Without history, the screen finishes with the
     * slide-out animation and the key still reaches the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            } else {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
