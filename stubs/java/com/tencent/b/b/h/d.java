// Stand-in for the WeChat API factory (shrunk name; billing, not available here): hands out an API that never pays.
package com.tencent.b.b.h;

import android.content.Context;

public class d {
    private d() {
    }

    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2();
    }
}
