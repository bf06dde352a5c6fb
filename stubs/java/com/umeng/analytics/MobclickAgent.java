// Stand-in for Umeng analytics' MobclickAgent (an analytics service; not available here): no-op, under both the real and the shrunk names the app calls.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Shrunk name of onPause(Context). */
    public static void a(Context context) {
        onPause(context);
    }

    /** Shrunk name of onResume(Context). */
    public static void b(Context context) {
        onResume(context);
    }

    /** Shrunk name of onPageStart(String). */
    public static void a(String pageName) {
    }

    /** Shrunk name of onPageEnd(String). */
    public static void b(String pageName) {
    }
}
