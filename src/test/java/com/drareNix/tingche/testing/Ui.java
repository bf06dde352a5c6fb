package com.drareNix.tingche.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.ui.CropImageViewActivity;
import com.drareNix.tingche.ui.PhotoListActivity;
import com.drareNix.tingche.ui.UpgradeActivity;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.XKeyboardView;
import com.qhzhtc.tingche.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driving the app's screens as a user does: waiting for server replies, the screens the app
 * starts, reading what a screen shows, clicking and typing.
 */
public final class Ui {
    /** How long until waits: generous for a loaded machine, as a wait ends once its condition holds. */
    private static final long TIMEOUT_MS = 20_000;

    private Ui() {
    }

    /**
     * Waits until the condition holds, then runs what the main looper has due. HTTP replies arrive
     * on OkHttp threads and are handed to the main looper, which runs meanwhile, its clock 10 ms on
     * at each turn. Fails after 20 s.
     */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("waited " + TIMEOUT_MS / 1000 + " s for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** Runs what the main looper has due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent of the next activity the app starts, waiting for it (ARouter decides on its own
     * threads). Passed over are the platform's permission requests and the upgrade offer that the
     * map's and the dashboard's start open.
     */
    public static Intent nextStarted() {
        return nextStarted(false);
    }

    /** The intent of the next activity the app starts, which must be of the type; the upgrade offer is passed over unless asked for. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = nextStarted(type == UpgradeActivity.class);
        ComponentName component = intent.getComponent();
        assertEquals(type.getName(), component == null ? intent.toString() : component.getClassName());
        return intent;
    }

    private static Intent nextStarted(boolean upgradeOffer) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        until("an activity to start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction())
                && (upgradeOffer || started[0].getComponent() == null
                || !UpgradeActivity.class.getName().equals(started[0].getComponent().getClassName())));
        return started[0];
    }

    /** The activity the app starts next, which must be of the type, created and shown. */
    public static <T extends Activity> T next(Class<T> type) {
        T activity = Robolectric.buildActivity(type, nextStarted(type)).setup().get();
        idle();
        return activity;
    }

    /** Opens a route as the app's callers do. */
    public static <T extends Activity> T route(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return next(type);
    }

    /** The non-empty texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The screen's shown texts, with every list laid out tall enough to hold all its rows. */
    public static List<String> texts(Activity activity) {
        expandLists(activity.getWindow().getDecorView());
        return texts(activity.getWindow().getDecorView());
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The shown view under root whose text is the given one. */
    public static View withText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), found);
        return found;
    }

    public static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list laid out 1080 x 20000, so that it holds all its rows. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 1080, list.getTop() + 20000);
    }

    private static void expandLists(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            layOut(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) expandLists(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The list's row views, laid out. */
    public static List<View> rows(RecyclerView list) {
        layOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The text of the latest toast, or null (the app's MessageToast shows a TextView of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) return ((TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says the text. */
    public static void untilToast(String text) {
        until("the toast " + text, () -> text.equals(toast()));
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a popup is shown", popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** A tap: the main looper runs before it (ButterKnife drops a tap in the same frame as the last) and after it. */
    public static void click(View view) {
        idle();
        assertTrue("tap handled: " + view, view.performClick());
        idle();
    }

    /** Clicks the shown view under root with the text, or the first clickable view or list row that holds it. */
    public static void click(View root, String text) {
        for (View v = withText(root, text); v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AbsListView && !v.hasOnClickListeners()) {
                AbsListView list = (AbsListView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            if (v.hasOnClickListeners() || v.getParent() instanceof RecyclerView) {
                click(v);
                return;
            }
        }
        fail(text + " is not clickable");
    }

    public static void click(Activity activity, String text) {
        expandLists(activity.getWindow().getDecorView());
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing the text in the open dialog. */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog open", dialog != null && dialog.isShowing());
        click(withText(dialog.getWindow().getDecorView(), text));
    }

    /** Picks the item in the open wheel picker (CarPlatePicker) and confirms. */
    public static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no picker open", dialog != null && dialog.isShowing());
        WheelChoiceView wheel = find(dialog.getWindow().getDecorView(), WheelChoiceView.class);
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " not among " + Arrays.toString(wheel.getDisplayedValues()), index >= 0);
        wheel.setSeletion(index);
        clickInDialog("确定");
    }

    /** Enters the pay password on the pad (the fragment "Pay") that the screen opens. */
    public static void payPassword(FragmentActivity screen, String password) {
        until("the pay password pad", () -> screen.getSupportFragmentManager().findFragmentByTag("Pay") != null);
        for (char digit : password.toCharArray()) clickInDialog(String.valueOf(digit));
    }

    /** The page of the screen's pager (R.id.viewPager) at the index, shown. */
    public static View page(FragmentActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(index);
        texts(screen);
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Types the text into the field one character at a time, as a keyboard does. */
    public static void type(EditText field, String text) {
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
        idle();
    }

    /** Types on the app's plate keyboard: each character must be a key of the layout shown at that moment. */
    public static void typePlate(XKeyboardView keyboard, String plate) {
        for (char c : plate.toCharArray()) {
            Keyboard.Key pressed = null;
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (String.valueOf(c).equals(String.valueOf(key.label))) pressed = key;
            }
            assertNotNull("key " + c + " on the keyboard shown", pressed);
            keyboard.onKey(pressed.codes[0], pressed.codes);
            idle();
        }
    }

    /** A finger on the view at (x, y). */
    public static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A finger's tap on the map view at a place. */
    public static void tap(View mapView, AMap map, LatLng place) {
        Point p = map.getProjection().toScreenLocation(place);
        touch(mapView, MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(mapView, MotionEvent.ACTION_UP, p.x, p.y);
    }

    /**
     * Picks a new picture as a user does: the trigger opens the app's photo popup, then its album,
     * and the album screen answers with one picture.
     */
    public static void pickPhoto(Activity host, View trigger) {
        pickPhoto(host, trigger, 80, 60);
    }

    /** As {@link #pickPhoto(Activity, View)}, with a width x height picture. */
    public static void pickPhoto(Activity host, View trigger, int width, int height) {
        File photo = new File(host.getCacheDir(), "album" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        click(trigger);
        click(popup().findViewById(R.id.album));
        Intent album = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PhotoListActivity.class.getName(), album.getComponent().getClassName());
        Intent seen = shadowOf(host.getApplication()).peekNextStartedActivity();
        if (seen != null && seen.filterEquals(album)) shadowOf(host.getApplication()).getNextStartedActivity();
        shadowOf(host).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PhotoListselectPic", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        idle();
    }

    /**
     * Takes a picture as a user does who is asked for the camera on the way: the trigger opens the
     * app's photo popup, then 拍照; the permission prompt is granted, and the camera writes a
     * width x 90 picture to the content URI it was handed.
     */
    public static void takePhoto(Activity host, View trigger, int width) throws IOException {
        click(trigger);
        click(popup().findViewById(R.id.photograph));
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertNotNull("the camera permission asked for", asked);
        shadowOf(host.getApplication()).grantPermissions(asked.requestedPermissions);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = host.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(width, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** Confirms the crop screen that a picked photo opened; returns the cropped file the host was handed. */
    public static File crop(Activity host) {
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        CropImageViewActivity cropScreen = Robolectric.buildActivity(CropImageViewActivity.class, crop).setup().get();
        click(cropScreen.findViewById(R.id.crop_done));
        Intent cropped = shadowOf(cropScreen).getResultIntent();
        shadowOf(host).receiveResult(crop, shadowOf(cropScreen).getResultCode(), cropped);
        return new File(cropped.getStringExtra("file"));
    }
}
