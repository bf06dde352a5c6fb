/*
 * Logged in means a non-empty user id in AppInfo. Otherwise the listener travels in the login
 * Intent, and the login page decides whether it is called. The other three methods only delegate
 * to checkPermission.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.callback.OnBoolResultListener;
import com.drareNix.tingche.ui.LoginPhoneActivity;

/**
 * 进入需要登录的功能前的用户权限检查。
 * 已登录时直接回调 true；未登录时打开登录页，并把 listener 交给它（LoginPhoneActivity.nextMethodKey），
 * 登录成功回调 true，失败回调 false，直接返回则不回调。
 */
public class PermissionUtils {

    public static void checkPermission(Context context, OnBoolResultListener listener) {
        if (!StringUtils.isEmpty(AppInfo.getInstance().getUserId())) {
            listener.onResult(true);
            return;
        }
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        // A listener is usually not Parcelable or Serializable, so IntentUtils keeps it in its
        // in-process cache and puts only a token in the Intent.
        IntentUtils.putExtra(intent, LoginPhoneActivity.nextMethodKey, listener);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void check(Context context, OnBoolResultListener listener) {
        checkPermission(context, listener);
    }

    public static void request(Context context, OnBoolResultListener listener) {
        checkPermission(context, listener);
    }

    public static void requestPermission(Context context, OnBoolResultListener listener) {
        checkPermission(context, listener);
    }
}
