package com.drareNix.tingche.payment;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.view.XKeyboardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Driving the payment screens: opening them as the app does, reading, clicking, typing, waiting. */
final class Ui {
    private Ui() {
    }

    /** Idles the main looper until the condition holds (HTTP replies come on OkHttp threads); fails after 5 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("waited 5 s for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity the app starts next (ARouter's interceptors run on their own thread). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(type.getSimpleName(), () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue("started " + intent[0].getComponent(), intent[0].getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a route as the app's callers do. */
    static <T extends Activity> T route(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return next(type);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** The shown texts, with every list laid out tall enough to hold all its rows. */
    static List<String> texts(Activity activity) {
        expandLists(activity.getWindow().getDecorView());
        return texts(activity.getWindow().getDecorView());
    }

    private static void expandLists(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            int width = Math.max(view.getWidth(), 1080);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + 20000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                expandLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    /** The text of the last toast (the app's MessageToast shows it in its own view). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with the text (or the list row that holds it). */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AbsListView && !v.hasOnClickListeners()) {
                AbsListView list = (AbsListView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (v.hasOnClickListeners() || v.getParent() instanceof RecyclerView) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " is not clickable");
    }

    static void click(Activity activity, String text) {
        expandLists(activity.getWindow().getDecorView());
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a popup is shown", popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Types on the plate keyboard: each character must be a key of the layout shown at that moment. */
    static void type(XKeyboardView keyboard, String text) {
        for (char c : text.toCharArray()) {
            Keyboard.Key pressed = null;
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.label != null && key.label.toString().equals(String.valueOf(c))) {
                    pressed = key;
                }
            }
            assertNotNull("key " + c + " on the keyboard shown", pressed);
            keyboard.onKey(pressed.codes[0], pressed.codes);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
