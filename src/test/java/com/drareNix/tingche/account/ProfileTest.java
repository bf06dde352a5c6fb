package com.drareNix.tingche.account;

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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** U9, U10, U11: the profile screen, its nickname and e-mail edits and the avatar upload. */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    @Rule
    public final Start start = Start.loggedIn();
    private MyInfoActivity info;

    @Before
    public void openProfile() {
        info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
    }

    @Test
    public void nicknameChangeReachesTheServerAndTheProfile() throws Exception {
        Ui.click(info.findViewById(R.id.nickLayout));
        ModifyAutographActivity screen = Ui.next(ModifyAutographActivity.class);
        ((EditText) screen.findViewById(R.id.name)).setText(" 卓玛 ");
        Ui.click(screen.findViewById(R.id.save));
        Ui.until("the screen to close", screen::isFinishing);

        assertEquals("卓玛", Session.user(Session.DEMO_PHONE).getString("username"));
        assertEquals("卓玛", Ui.text(info, R.id.nick));
    }

    @Test
    public void emailChangeReachesTheServerAndABadAddressIsRefused() throws Exception {
        Ui.click(info.findViewById(R.id.emailLayout));
        ModifyEmailActivity screen = Ui.next(ModifyEmailActivity.class);
        EditText field = screen.findViewById(R.id.name);

        field.setText("not-an-address");
        Ui.click(screen.findViewById(R.id.save));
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
        Ui.pickPhoto(info, info.findViewById(R.id.ll_userLayout));
        File cropped = Ui.crop(info);

        Ui.untilToast(info.getString(R.string.updata_success));
        String img = Session.user(Session.DEMO_PHONE).getString("img");
        try (InputStream served = new URL(img).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
    }
}
