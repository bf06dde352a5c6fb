/*
 * Exercises the profile screen of the logged-in demo user: the nickname and e-mail are edited on
 * screens opened from it, and an avatar is set from the album or the camera. A fresh
 * MyInfoActivity is built before every test and kept in the info field. Each test starts from that
 * screen and reads its refreshed text at the end. Edits are checked on the server's user record as
 * well as on the profile. An uploaded avatar is fetched from the URL the server stored and
 * compared byte for byte with the file the crop produced.
 */
package com.drareNix.tingche.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ModifyAutographActivity;
import com.drareNix.tingche.ui.ModifyEmailActivity;
import com.drareNix.tingche.ui.MyInfoActivity;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen, its nickname and e-mail edits and the avatar upload (album or camera). */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    /**
     * The tests start with the demo user logged in, so none of them logs in itself.
     */
    @Rule
    public final Start start = Start.loggedIn();
    private MyInfoActivity info;

    @Before
    public void openProfile() {
        // The screen is built anew before each test, and setup() resumes it so clicks work at
        // once.
        info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
    }

    @Test
    public void nicknameChangeReachesTheServerAndTheProfile() throws Exception {
        Ui.click(info.findViewById(R.id.nickLayout));
        ModifyAutographActivity screen = Ui.next(ModifyAutographActivity.class);
        ((EditText) screen.findViewById(R.id.name)).setText(" 卓玛 ");
        // The name was typed with spaces around it, and both checks below expect it trimmed.
        Ui.click(screen.findViewById(R.id.save));
        Ui.until("the screen to close", screen::isFinishing);

        assertEquals("卓玛", Session.user(Session.DEMO_PHONE).getString("username"));
        // info shows the new name without being rebuilt.
        assertEquals("卓玛", Ui.text(info, R.id.nick));
    }

    @Test
    public void emailChangeReachesTheServerAndABadAddressIsRefused() throws Exception {
        Ui.click(info.findViewById(R.id.emailLayout));
        ModifyEmailActivity screen = Ui.next(ModifyEmailActivity.class);
        EditText field = screen.findViewById(R.id.name);

        field.setText("not-an-address");
        Ui.click(screen.findViewById(R.id.save));
        // The bad address is refused without waiting for a reply, so the toast is read at once.
        assertEquals(screen.getString(R.string.email_fail), Ui.toast());
        assertFalse(screen.isFinishing());

        field.setText("driver@lhasa.example");
        Ui.click(screen.findViewById(R.id.save));
        Ui.until("the screen to close", screen::isFinishing);
        assertEquals("driver@lhasa.example", Session.user(Session.DEMO_PHONE).getString("email"));
        assertEquals("driver@lhasa.example", Ui.text(info, R.id.email));
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedUploadedAndSet() throws Exception {
        // The file returned by Ui.crop is what the uploaded avatar must equal.
        Ui.pickPhoto(info, info.findViewById(R.id.ll_userLayout));
        File cropped = Ui.crop(info);

        Ui.untilToast(info.getString(R.string.updata_success));
        String img = Session.user(Session.DEMO_PHONE).getString("img");
        // img is a URL on the test server; the avatar served there must be the cropped file
        // unchanged.
        try (InputStream served = new URL(img).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void avatarTakenWithTheCameraIsWrittenThroughTheFileProviderCroppedAndUploaded() throws Exception {
        // The camera and storage permissions are granted up front, so choosing photograph leads to
        // the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Ui.click(info.findViewById(R.id.ll_userLayout));
        Ui.click(Ui.popup().findViewById(R.id.photograph));
        // The camera's part: it writes its picture to the content URI it was handed.
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app hands the camera a content URI in EXTRA_OUTPUT, and the picture must be written
        // there.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = info.getContentResolver().openOutputStream(output)) {
            // Any decodable JPEG will do; the crop has to load whatever is written here.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the app must read the picture from the URI it
        // handed out.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        File cropped = Ui.crop(info);

        Ui.untilToast(info.getString(R.string.updata_success));
        try (InputStream served = new URL(Session.user(Session.DEMO_PHONE).getString("img")).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
    }
}
