// Stand-in for Tencent Bugly's CrashReport (a crash report service; not available here): no-op; postCatchedException only logs.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.BuglyStrategy;

import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void postCatchedException(Throwable t) {
        Log.w(TAG, "caught exception (not reported anywhere)", t);
    }

    public static class UserStrategy extends BuglyStrategy {
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        /**
         * The callback is only kept here, and this stub never calls it on a crash, unlike Bugly,
         * which calls it while handling one.
         */
        public UserStrategy setCrashHandleCallback(CrashHandleCallback callback) {
            this.crashHandleCallback = callback;
            return this;
        }
    }

    public static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }
}
