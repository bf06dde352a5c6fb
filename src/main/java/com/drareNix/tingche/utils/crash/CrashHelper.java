/*
 * Reports caught exceptions and throwables to Bugly without crashing the app. Each method stores
 * the message under the "OtherException" user-data key and then posts the throwable. The Exception
 * variant also prints the stack trace, and the Throwable variant logs the message through
 * AppLogger.
 */
package com.drareNix.tingche.utils.crash;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.utils.AppLogger;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 异常处理上报帮助类
 */
public class CrashHelper {


    /**
     * 上报非崩溃
     */
    public static void reportException(Exception e) {

        e.printStackTrace();

        CrashReport.putUserData(AppInfo.getInstance().context, "OtherException", e.getMessage());
        CrashReport.postCatchedException(e); // bugly会将这个throwable上报
    }

    /**
     * 上报非崩溃
     */
    public static void reportThrowable(Throwable t) {

        AppLogger.getInstance().log(t.getMessage());

        CrashReport.putUserData(AppInfo.getInstance().context, "OtherException", t.getMessage());
        CrashReport.postCatchedException(t); // bugly会将这个throwable上报
    }
}
