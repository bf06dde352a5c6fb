/*
 * A lazily created singleton with no state of its own. exitApp hands the context to the
 * application object. The settings methods open the system details page for this app's own
 * package, and goToAppSettings is the same call as openAppSettings.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.drareNix.tingche.application.SampleApplicationLike;

/**
 * 应用退出与系统设置跳转
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 关闭所有界面并结束进程
     */
    public void exitApp(Context context) {
        SampleApplicationLike.getInstance().exitApp(context);
    }

    /**
     * 打开本应用的系统设置页（用于手动开启权限）
     */
    public void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI tells the system which app's details page to open.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Started from the given activity, so the settings page opens on top of it.
        activity.startActivity(intent);
    }

    public void goToAppSettings(Activity activity) {
        openAppSettings(activity);
    }
}
