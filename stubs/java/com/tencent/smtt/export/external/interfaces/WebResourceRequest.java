// Stand-in for Tencent X5's WebResourceRequest (the X5 browser core can't run here): the request passed to shouldOverrideUrlLoading.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
