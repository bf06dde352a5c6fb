// Stand-in for Umeng's UMConfigure (an analytics service; not available here): no-op, under the real and the shrunk names the app calls.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    /** Shrunk name of one of the two boolean switches (log or encryption). */
    public static void a(boolean enabled) {
    }

    /** Shrunk name of the other boolean switch (log or encryption). */
    public static void b(boolean enabled) {
    }
}
