/*
 * Every log call goes to AppLogger at DEBUG or ERROR level, under the fixed tag unless one is
 * given. The three switches are compile-time constants, and their getters ignore the Context they
 * receive.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.util.Log;

/**
 * 静态日志工具（输出交给 AppLogger），以及几个功能开关。
 */
public class LogUtils {

    private static final String TAG = "tingche";

    /**
     * 调试模式：设置页的服务器切换入口只在调试模式下显示，正式版关闭。
     */
    private static final boolean DEBUG_MODE = false;

    /**
     * 余额支付（月卡缴费可选零钱支付）是否开放。
     */
    private static final boolean BALANCE_PAY_ENABLED = true;

    /**
     * 钱包服务（个人中心“我的钱包”）是否开放。
     */
    private static final boolean WALLET_SERVICE_OPEN = true;

    public static void log(String msg) {
        AppLogger.getInstance().print(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.getInstance().print(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void error(String msg, Exception e) {
        logError(msg, e);
    }

    /**
     * The stack trace is appended after a newline, so one print call carries both the message and
     * the trace.
     */
    public static void logError(String msg, Throwable t) {
        AppLogger.getInstance().print(Log.ERROR, TAG, msg + "\n" + Log.getStackTraceString(t));
    }

    /**
     * Always false here, whatever Context is passed.
     */
    public static boolean isDebugMode(Context context) {
        return DEBUG_MODE;
    }

    public static boolean isEnabled(Context context) {
        return BALANCE_PAY_ENABLED;
    }

    public static boolean isServiceOpen(Context context) {
        return WALLET_SERVICE_OPEN;
    }
}
