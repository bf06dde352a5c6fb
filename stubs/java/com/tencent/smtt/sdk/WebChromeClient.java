// Stand-in for Tencent X5's WebChromeClient (the X5 browser core can't run here): called by WebView from the wrapped android.webkit.WebChromeClient callbacks.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
