/*
 * Tinker application-like root that tracks open activities on a stack and publishes itself as a
 * static instance. On create it initializes AppInfo and AppContextHolder. Activities register
 * through addActivity and removeActivity. finishAll, exit and exitApp finish them all and then ask
 * the system to kill this package's background processes, with exitApp and exit(true) also ending
 * the VM. onCreate must run before any activity tracking, because it creates the stack and the
 * context that the exit paths use.
 */
package com.drareNix.tingche.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.drareNix.tingche.utils.crash.CrashHelper;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.util.Stack;

public class SampleApplicationLike extends DefaultApplicationLike {

    /**
     * Set in onCreate; null before then.
     */
    private static SampleApplicationLike mBaseApplication;

    /**
     * Created in onCreate, so addActivity, removeActivity and finishAll must not run earlier.
     */
    private Stack<Activity> mActivitys;

    private Context mContext;



    public static SampleApplicationLike getInstance() {
        return mBaseApplication;
    }

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so finishAll finishes each tracked activity once.
        if (!mActivitys.contains(activity)) {
            mActivitys.add(activity);
        }
    }

    public void cancleActivity() {
        if (mActivitys.isEmpty()) {
        }
    }

    public void exit() {
        this.exit(false);
    }

    /**
     * Finishes the tracked activities, then kills this package's background processes; only with
     * isClosed true does it also call System.exit.
     */
    public void exit(boolean isClosed) {
        finishAll();
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        assert activityManager != null;
        activityManager.killBackgroundProcesses(mContext.getPackageName());
        if (isClosed) {
            System.exit(0);
        }
    }

    public void exitApp(Context context) {
        finishAll();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assert activityManager != null;
        activityManager.killBackgroundProcesses(context.getPackageName());
        System.exit(0);
    }

    public void finishAll() {
        while (!mActivitys.isEmpty()) {
            // Pops from the top, so the most recently added activity finishes first.
            Activity activity = mActivitys.pop();
            activity.finish();
        }
        mActivitys.clear();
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
        mActivitys = new Stack<>();
        mBaseApplication = this;
        mContext = getApplication();
        // Failures are reported, not rethrown, so startup continues even if AppInfo or
        // AppContextHolder was left uninitialized.
        try{
            // 初始化App应用
            AppInfo.getInstance().init(getApplication());

            AppContextHolder.init(getApplication());
        }
        catch (Exception e){
            CrashHelper.reportException(e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // 这里请回调tinker的unInit接口
        Beta.unInit();
        // ARouter is released after the Tinker teardown.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    public void removeActivity(Activity activity) {
        if (!mActivitys.isEmpty()) {
            mActivitys.remove(activity);
        }
    }

}
