// Stand-in for Tencent Bugly (a crash report service; not available here): no-op.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug) {
    }

    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }
}
