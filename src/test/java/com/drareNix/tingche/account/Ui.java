package com.drareNix.tingche.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.ui.CropImageViewActivity;
import com.drareNix.tingche.ui.PhotoListActivity;
import com.qhzhtc.tingche.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: waiting for replies, reading toasts and the server's user. */
final class Ui {
    private Ui() {
    }

    /** Idles the main looper until the condition holds (HTTP replies arrive on OkHttp threads), at most 5 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks as a user does: one tap, then the main looper runs what it posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a photo as a user does through the photo popup the trigger opens: album, the chosen
     * file, then the crop screen's confirm. Returns the cropped file the screen was handed.
     */
    static File pickPhoto(Activity host, View trigger) throws IOException {
        File photo = new File(host.getCacheDir(), "album" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(trigger);
        PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.album));

        Intent album = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PhotoListActivity.class.getName(), album.getComponent().getClassName());
        Intent picked = new Intent().putStringArrayListExtra("PhotoListselectPic", new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(host).receiveResult(album, Activity.RESULT_OK, picked);

        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        CropImageViewActivity cropScreen = Robolectric.buildActivity(CropImageViewActivity.class, crop).setup().get();
        click(cropScreen.findViewById(R.id.crop_done));
        Intent cropped = shadowOf(cropScreen).getResultIntent();
        shadowOf(host).receiveResult(crop, shadowOf(cropScreen).getResultCode(), cropped);
        return new File(cropped.getStringExtra("file"));
    }

    /** The next activity the application started; ARouter decides on its own threads, then starts it on the main thread. */
    static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The text of the latest toast (the app's toasts carry their text in a TextView). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user as the server keeps it (queryByPhonenum). */
    static JSONObject serverUser(String phone) {
        try {
            return new JSONObject(Session.post("mobile/user/queryByPhonenum", "phonenum=" + phone)).getJSONObject("data");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
