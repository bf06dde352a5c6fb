/*
 * Writes to Logcat under one tag through a lazily made singleton. Every method funnels into print,
 * which drops priorities below the static level. The exception methods all log the stack trace at
 * ERROR, so they pass the default INFO threshold. log(String) uses DEBUG and stays silent until
 * level is lowered.
 */
package com.drareNix.tingche.utils;

import android.util.Log;

/**
 * 日志输出。只输出优先级不低于 {@link #level} 的日志（级别取 android.util.Log 的常量，
 * 例如 2 = VERBOSE 输出全部）。
 */
public class AppLogger {

    private static final String TAG = "tingche";

    /**
     * 最低输出级别，InitializeService 启动后设为 2（全部输出）。
     */
    public static int level = Log.INFO;

    private static AppLogger instance;

    private AppLogger() {
    }

    /**
     * Synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized AppLogger getInstance() {
        if (instance == null) {
            instance = new AppLogger();
        }
        return instance;
    }

    public void log(String msg) {
        // DEBUG is below the default INFO level, so these lines appear only after level is
        // lowered.
        print(Log.DEBUG, TAG, msg);
    }

    public void log(Exception e) {
        print(Log.ERROR, TAG, Log.getStackTraceString(e));
    }

    public void info(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public void error(Exception e) {
        log(e);
    }

    public void logError(Exception e) {
        log(e);
    }

    public void logException(Exception e) {
        log(e);
    }

    public void handleException(Exception e) {
        log(e);
    }

    /**
     * 按级别输出，LogUtils 也经由这里输出。
     */
    void print(int priority, String tag, String msg) {
        if (priority >= level) {
            // String.valueOf lets a null message print as "null".
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
