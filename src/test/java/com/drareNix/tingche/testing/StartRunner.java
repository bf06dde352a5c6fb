/*
 * This command starts the app as a device would, finds its launcher activity through the manifest,
 * sets it up under Robolectric with the replacement server behind it, and prints the shown texts
 * of the screen and of any open dialog.
 */
package com.drareNix.tingche.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.drareNix.tingche.okhttp.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/**
 * The README's start command: starts the app under Robolectric from the manifest's launcher
 * activity, against the replacement server, and prints the screen it shows. It drives nothing.
 */
@RunWith(AppTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        Application app = Host.start();
        System.out.println("== application " + app.getClass().getName() + ", backend " + UrlConfig.apiUrl);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) throws if no activity answers the launcher intent.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type;
        // If the launcher class is not found, the command prints a note and returns instead of
        // failing.
        try {
            type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("== launcher " + launcher.activityInfo.name + " is not in the build yet");
            return;
        }
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Lets one second of main-looper time pass, so that work the screen posts during start
        // runs before the screen is printed.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        print(activity);
    }

    static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName());
        for (String text : Ui.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        // Only the latest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getName());
            for (String text : Ui.texts(dialog.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
        }
    }
}
