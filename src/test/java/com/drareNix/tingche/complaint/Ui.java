package com.drareNix.tingche.complaint;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of areas 11 and 12 read from a screen, and the wait for HTTP replies. */
public final class Ui {
    private Ui() {
    }

    /** Idles the main looper until the condition holds; fails after 5 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("waited 5 s for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The shown view whose text is the given one. */
    public static View withText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text + " in " + texts(activity), found != null);
        return found;
    }

    /** Clicks the list row (the child of a RecyclerView or ListView) that shows the text. */
    public static void clickRow(Activity activity, String text) {
        View view = withText(activity, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView
                || view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a click until the last one's post ran). */
    public static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts carry it in their TextView). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The demo user's balance on the server. */
    public static String serverBalance() {
        try {
            String reply = com.drareNix.tingche.testing.Session.post("mobile/user/queryByPhonenum", "phonenum=" + com.drareNix.tingche.testing.Session.DEMO_PHONE);
            return new org.json.JSONObject(reply).getJSONObject("data").getString("zhye");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks the item in the open wheel picker (CarPlatePicker) and confirms. */
    public static void pick(String item) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no picker open", dialog != null && dialog.isShowing());
        com.drareNix.tingche.view.WheelChoiceView wheel = wheel(dialog.getWindow().getDecorView());
        int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " not among " + java.util.Arrays.toString(wheel.getDisplayedValues()), index >= 0);
        wheel.setSeletion(index);
        clickInDialog("确定");
    }

    private static com.drareNix.tingche.view.WheelChoiceView wheel(View view) {
        if (view instanceof com.drareNix.tingche.view.WheelChoiceView) return (com.drareNix.tingche.view.WheelChoiceView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.drareNix.tingche.view.WheelChoiceView found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * In the open photo popup (SelectPhotoPopup), chooses the album and answers the album screen
     * with one picture, as the photo list returns it.
     */
    public static void pickPhotoFromAlbum(Activity activity) {
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(com.qhzhtc.tingche.R.id.album));
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        android.content.Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.drareNix.tingche.ui.PhotoListActivity.class.getName(), started.getComponent().getClassName());
        android.content.Intent chosen = new android.content.Intent();
        com.drareNix.tingche.utils.IntentUtils.putExtra(chosen, "PhotoListselectPic", new ArrayList<>(java.util.Collections.singletonList(photo())));
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, chosen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String photo() {
        java.io.File file = new java.io.File(com.drareNix.tingche.cache.CacheDirs.imageTempDir, "picked.jpg");
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    /** Types the text one character at a time, as a keyboard does. */
    public static void type(android.widget.EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing the text in the latest dialog. */
    public static void clickInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog open", dialog != null && dialog.isShowing());
        View found = find(dialog.getWindow().getDecorView(), text);
        assertTrue("dialog shows no " + text + ": " + texts(dialog.getWindow().getDecorView()), found != null);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        waitFor("an activity to start", () -> app.peekNextStartedActivity() != null);
        android.content.Intent intent = app.getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
