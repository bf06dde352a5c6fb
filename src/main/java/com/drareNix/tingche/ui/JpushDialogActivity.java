/*
 * Shows a modal, title-less notice that asks the user to log in again. Its only exit is the
 * confirm button, which clears the stored user data and the in-memory user id, opens the
 * phone-login screen and closes itself.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.SpUtils;
import com.qhzhtc.tingche.R;

public class JpushDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_jpush_dialog);
        AppLogger.getInstance().log("jpush JpushDialogActivity start...");
        TextView title = (TextView) findViewById(R.id.title);
        Button confirm = (Button) findViewById(R.id.yes);
        title.setText("尊敬的用户你已成功升级为消费商，请重新登录");
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing these four preference keys together with resetting AppInfo's user id
                // ends the session, so screens that read either source see no logged-in user.
                SpUtils.remove(JpushDialogActivity.this, "user_quarters");
                SpUtils.remove(JpushDialogActivity.this, "user_name");
                SpUtils.remove(JpushDialogActivity.this, "user_id");
                SpUtils.remove(JpushDialogActivity.this, "user_image");
                AppInfo.getInstance().setUserId("");

                org.a.a.c.a.a_2.b().b("com.cb.notification.OUT_LOGIN_SUCCESS");
                startActivity(new Intent(JpushDialogActivity.this,LoginPhoneActivity.class));

                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from closing the notice, so the
        // user has to press confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
