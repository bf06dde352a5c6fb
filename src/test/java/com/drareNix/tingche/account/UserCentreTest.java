/*
 * Checks the user centre in two places. The drawer of the map screen must show the logged-in user
 * and clear everything on logout. The user centre screen, reached by route, shows a banner asking
 * the user to complete the profile. Users are logged in and edited through Session, not the UI, so
 * the screens under test only read that state.
 */
package com.drareNix.tingche.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.MainLsActivity;
import com.drareNix.tingche.ui.UserInfoActivity;
import com.drareNix.tingche.ui.UserPerfectInformationActivity;
import com.drareNix.tingche.utils.SpUtils;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre in the map's drawer; the user centre screen. */
@RunWith(AppTestRunner.class)
public class UserCentreTest {

    @Rule
    public final Start start = Start.seeded();

    @Test
    public void drawerShowsTheLoggedInUserAndLogoutClearsIt() {
        Session.login(Session.DEMO_PHONE);
        // The nickname is set on the server first, so the drawer's name can be told apart from the
        // logged-out text.
        Session.post("mobile/user/updateUser", "hyid=100001&username=扎西");
        MainLsActivity map = Robolectric.buildActivity(MainLsActivity.class).setup().get();
        // main_user opens the drawer, and its user data arrives asynchronously, hence the wait.
        Ui.click(map.findViewById(R.id.main_user));
        Ui.until("the user", () -> "扎西".equals(Ui.text(map, R.id.username)));
        // The demo phone is shown with its middle four digits hidden.
        assertEquals("138****0001", Ui.text(map, R.id.phone_number));
        assertEquals(View.VISIBLE, map.findViewById(R.id.menu_exit).getVisibility());

        Ui.click(map.findViewById(R.id.menu_exit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // After yes, the drawer, AppInfo and the stored user_id are expected to be cleared at
        // once, with no wait.
        Ui.click(confirm.findViewById(R.id.yes));
        assertEquals("点击登录", Ui.text(map, R.id.username));
        assertEquals(View.GONE, map.findViewById(R.id.menu_exit).getVisibility());
        assertEquals("", AppInfo.getInstance().getUserId());
        assertTrue(SpUtils.getString(map, "user_id").isEmpty());
    }

    @Test
    public void userCentreScreenAsksToCompleteTheProfileWhileNoPlateIsRegistered() {
        Session.login("13800000005");
        // greenChannel bypasses ARouter's interceptors, so the screen opens directly.
        ARouter.getInstance().build("/app/UserInfoActivity").greenChannel().navigation();
        UserInfoActivity screen = Ui.next(UserInfoActivity.class);
        ViewGroup banner = screen.findViewById(R.id.confirm);
        Ui.until("the banner", () -> banner.getChildAt(0).getVisibility() == View.VISIBLE);
        // This user has no nickname, so the screen shows 用户 followed by the phone's last four
        // digits, here 0005.
        assertEquals("用户0005", Ui.text(screen, R.id.username));

        Ui.click(banner.getChildAt(0));
        // The banner's click must start UserPerfectInformationActivity, which is checked by the
        // class name in the started intent.
        assertEquals(UserPerfectInformationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
