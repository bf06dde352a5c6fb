/*
 * Application-like entry point that, after the base Tinker setup, starts InitializeService from
 * onCreate and forwards lifecycle-callback registration to the real Application. On context attach
 * MultiDex is installed before Tinker, and onTerminate runs Beta.unInit after the base teardown.
 */
package com.drareNix.tingche.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.drareNix.tingche.service.InitializeService;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.tencent.bugly.beta.Beta;

public class BaseApplication extends SampleApplicationLike {

    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);

        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A failure to start initialization is reported instead of thrown, so the process still
        // finishes starting.
        try {
            InitializeService.startInitialize(getApplication());
        } catch (Exception e) {
            CrashHelper.reportException(e);
        }


    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // 这里请回调tinker的unInit接口
        Beta.unInit();
    }

    @TargetApi(14)
    @Override
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        // Registration goes to the wrapped Application, since this class is not itself an
        // Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
