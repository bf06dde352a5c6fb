package com.drareNix.tingche.vehicles;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.view.XKeyboardView;
import com.qhzhtc.tingche.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives screens of the vehicle and invoice tests: waits for replies, opens started activities, reads texts. */
public final class Ui {
    private Ui() {
    }

    /** Idles the main looper until the condition holds (HTTP replies come on OkHttp threads), at most 5 s. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap: the main looper runs before and after it (ButterKnife drops a tap in the same frame as the last). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tap handled", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's MessageToast shows a TextView of its own). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, created and resumed. */
    public static <T extends Activity> T next(Class<T> type) {
        return started(type).get();
    }

    public static <T extends Activity> ActivityController<T> started(Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(type)).setup();
    }

    /** The intent of the next activity the app started, which must be of this type. */
    public static Intent nextIntent(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] started = new Intent[1];
        until("start of " + type.getSimpleName(), () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Picks a new picture from the album through the app's photo popup opened by the trigger, an image it then shows. */
    public static void pickPhoto(Activity host, ImageView trigger) throws IOException {
        Drawable before = trigger.getDrawable();
        File photo = new File(host.getCacheDir(), "album" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(trigger);
        PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.album));
        Intent album = shadowOf(host).getNextStartedActivityForResult().intent;
        Intent seen = shadowOf(host.getApplication()).peekNextStartedActivity();
        if (seen != null && seen.filterEquals(album)) shadowOf(host.getApplication()).getNextStartedActivity();
        shadowOf(host).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PhotoListselectPic", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        until("picture shown", () -> trigger.getDrawable() != before);
    }

    /** Types a plate on the app's plate keyboard. */
    public static void typePlate(XKeyboardView keyboard, String plate) {
        for (int i = 0; i < plate.length(); i++) {
            String label = plate.substring(i, i + 1);
            Keyboard.Key found = null;
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (label.equals(String.valueOf(key.label))) found = key;
            }
            assertNotNull("no key " + label, found);
            keyboard.onKey(found.codes[0], found.codes);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> ActivityController<T> started(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return started(type);
    }

    /** Opens a route as the app's callers do. */
    public static <T extends Activity> T route(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return next(type);
    }

    /** Every shown text under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible view under root whose text is exactly the given one. */
    public static View withText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
