package com.drareNix.tingche.testing;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.utils.Consts;
import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The host's part of the start that Robolectric does not do itself: it hands ARouter the route
 * index that a device build would find by scanning its dex files, and it creates the services
 * the application started (Robolectric records startService without running it). Each test is a
 * new process on a device, so what the previous test's process left in static state (singletons
 * holding its Context, the bus's listeners, the route table, Glide) is emptied first.
 */
public final class Host {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static final String APP = "com.drareNix.tingche.";
    /** The app's singletons, each kept in a static field "instance". */
    private static final String[] SINGLETONS = {"utils.UserCache", "utils.DialogUtils", "utils.ToastUtils",
            "utils.pay.PayManager", "utils.AppManager", "utils.SharedPrefs", "utils.remind.RemindInformManager",
            "db.dao.BaseDao", "db.dao.DataCacheDao", "db.dao.ParkPlateDao", "pushlibrary.platecheck.dao.PlateRequestDao",
            "pushlibrary.platecheck.PlateRemindPresenter"};

    private Host() {
    }

    /** Runs the start as a device would after Application.onCreate, and returns the application. */
    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        newProcess();
        indexRoutes(app);
        runStartedServices(app);
        return app;
    }

    static void newProcess() {
        try {
            for (String name : SINGLETONS) {
                Class<?> type;
                try {
                    type = Class.forName(APP + name);
                } catch (ClassNotFoundException notInTheBuildYet) {
                    continue;
                }
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // FileProvider keeps the roots it read (the previous process's directories) per authority.
            Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field observers = org.a.a.c.a.a_2.class.getDeclaredField("observers");
            observers.setAccessible(true);
            ((Map<?, ?>) observers.get(org.a.a.c.a.a_2.b())).clear();
            // ButterKnife's click debounce is re-enabled by a message the last test's looper dropped.
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // ORMLite keeps the open database helper of the previous process.
            Class<?> helpers = Class.forName("com.j256.ormlite.android.apptools.OpenHelperManager");
            Field open = helpers.getDeclaredField("helper");
            open.setAccessible(true);
            if (open.get(null) != null) {
                ((android.database.sqlite.SQLiteOpenHelper) open.get(null)).close();
            }
            for (String name : new String[]{"helper", "helperClass"}) {
                Field field = helpers.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field count = helpers.getDeclaredField("instanceCount");
            count.setAccessible(true);
            count.setInt(null, 0);
            // Glide keeps the previous process's image loads. One still running when that test ended
            // never delivers (its message went with the main looper's queue), and a later load of the
            // same image would join it and wait for good; so Glide goes, and its threads end.
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            if (glide.get(null) != null) {
                Object jobs = field(field(glide.get(null), "engine"), "engineJobFactory");
                ((ExecutorService) field(jobs, "diskCacheService")).shutdown();
                ((ExecutorService) field(jobs, "sourceService")).shutdown();
                glide.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void indexRoutes(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            SharedPreferences.Editor cache = app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, 0).edit();
            cache.putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                    ROUTES + "Root$$app", ROUTES + "Providers$$app", ROUTES + "Interceptors$$app",
                    ROUTES + "Root$$arouterapi", ROUTES + "Providers$$arouterapi")));
            cache.putString(Consts.LAST_VERSION_NAME, info.versionName);
            cache.putInt(Consts.LAST_VERSION_CODE, info.versionCode);
            cache.commit();
        } catch (PackageManager.NameNotFoundException e) {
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
