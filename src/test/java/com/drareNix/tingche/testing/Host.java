package com.drareNix.tingche.testing;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.utils.Consts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The host's part of the start that Robolectric does not do itself: it hands ARouter the route
 * index that a device build would find by scanning its dex files, and it creates the services
 * the application started (Robolectric records startService without running it). Each test is a
 * new process on a device, so the route table left by the previous test is emptied first.
 */
public final class Host {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private Host() {
    }

    /** Runs the start as a device would after Application.onCreate, and returns the application. */
    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        indexRoutes(app);
        runStartedServices(app);
        return app;
    }

    static void indexRoutes(Application app) {
        try {
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            SharedPreferences.Editor cache = app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, 0).edit();
            cache.putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                    ROUTES + "Root$$app", ROUTES + "Providers$$app", ROUTES + "Interceptors$$app",
                    ROUTES + "Root$$arouterapi", ROUTES + "Providers$$arouterapi")));
            cache.putString(Consts.LAST_VERSION_NAME, info.versionName);
            cache.putInt(Consts.LAST_VERSION_CODE, info.versionCode);
            cache.commit();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static void runStartedServices(Application app) {
        Intent intent;
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
