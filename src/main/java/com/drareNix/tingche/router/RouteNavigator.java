/*
 * One shared instance wraps ARouter; each method builds a route from a path and starts it. The
 * overloads differ only in the extras and the context passed. navigateWithBundle and
 * navigateWithExtras both end in the Context overload, and toLogin ends in navigateToLogin.
 */
package com.drareNix.tingche.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由跳转：ARouter 的简单封装。
 */
public class RouteNavigator {
    private static final String LOGIN_PATH = "/app/LoginPhoneActivity";

    private static final RouteNavigator instance = new RouteNavigator();

    public static RouteNavigator getInstance() {
        return instance;
    }

    public void navigate(String path) {
        // Without a context, ARouter starts the route from its own application context.
        ARouter.getInstance().build(path).navigation();
    }

    public void navigate(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }

    public void navigate(String path, Activity activity, String key, String value) {
        // Carries a single string extra under key, starting from the given activity.
        ARouter.getInstance().build(path).withString(key, value).navigation(activity);
    }

    public void navigateWithBundle(Context context, String path, Bundle bundle) {
        navigate(context, path, bundle);
    }

    public void navigateWithExtras(Activity activity, String path, Bundle bundle) {
        navigate(activity, path, bundle);
    }

    public void navigateToLogin() {
        navigate(LOGIN_PATH);
    }

    public void toLogin() {
        navigateToLogin();
    }
}
