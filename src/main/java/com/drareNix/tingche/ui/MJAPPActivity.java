/*
 * Starts a location fix at launch and then sends the user on to the next screen. If the saved
 * isFirstIn flag is true, a ReminderDialog appears after 500 ms, and its confirm or cancel decides
 * between WelcomeActivity and closing. Otherwise a message sent after 100 ms goes through
 * MainHandler and opens the main screen held in mainIntent. initAppConfig, run at the end of
 * onCreate, points UrlConfig at the app API and builds that intent, while the location listener
 * stores good fixes in AppInfo.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.view.dialog.ReminderDialog;

import java.lang.ref.WeakReference;

/**
 * Implements ReminderActionListener so the first-run dialog's buttons call onConfirm and onCancel.
 */
public class MJAPPActivity extends Activity implements ReminderDialog.ReminderActionListener {

    /**
     * onDestroy removes message 100 from this handler and then sets it to null.
     */
    private MainHandler handler = new MainHandler(this);

    /**
     * Assigned only in initAppConfig when the package has meta-data; enterMain starts it as is.
     */
    private Intent mainIntent;

    /**
     * Runs after the message that leads to enterMain is queued, but that message is handled on
     * this thread only after onCreate returns and 100 ms pass, so mainIntent is set first.
     */
    private void initAppConfig() {
        PackageManager pm = getPackageManager();
        if (pm != null) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                if (null != info && null != info.metaData) {
                    // The meta-data only has to exist and its contents are not read; tab index 1
                    // and the API base of host plus app/ are set globally here.
                    AppConfig.getInstance().setTabIndex(1);
                    UrlConfig.apiUrl = UrlConfig.host + "app/";
                    UrlConfig.emptyUrl = "";
                    mainIntent = new Intent(this, MainLsActivity.class);
                }
            } catch (PackageManager.NameNotFoundException e) {
                CrashHelper.reportException(e);
            }
        }
    }

    /**
     * Created in initLocation and released in onDestroy, which relies on initLocation having run.
     */
    public AMapLocationClient locationClient = null;
    private LocationCallback locationCallback = new LocationCallback();

    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationClient.setLocationListener(locationCallback);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setGpsFirst(true);
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setInterval(0);
        locationClient.setLocationOption(option);
        // Locating starts before the routing decision, so a fix may already be in AppInfo when the
        // next screen opens.
        locationClient.startLocation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLocation();

        // A true flag hands the choice to the dialog's buttons; false takes the timed path to
        // enterMain.
        boolean userFlag = SpUtils.getBoolean(getApplicationContext(), "isFirstIn");
        if (userFlag) {
            // This local Handler is separate from the field, so removeMessages in onDestroy does
            // not touch the 500 ms post.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReminderDialog.create((Context) MJAPPActivity.this)
                            .setListener(MJAPPActivity.this)
                            .show();
                }
            }, 500);
        } else {
            if (DeviceUtils.hasNavigationBar(getApplicationContext())) {
                setFullScreen();
            }
            // MainHandler turns message 100, sent after 100 ms, into enterMain.
            handler.sendEmptyMessageDelayed(100, 100);
        }
        initAppConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 100 keeps a pending enterMain from opening the main screen after this
        // activity is gone.
        handler.removeMessages(100);
        locationClient.stopLocation();
        locationClient.onDestroy();
        locationCallback = null;
        handler = null;
    }

    private void enterMain() {
        // Finishing right after startActivity takes the launch screen out of the back stack.
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onConfirm() {
        // Confirm leads to WelcomeActivity rather than the main screen, and cancel just closes.
        startActivity(new Intent(MJAPPActivity.this, WelcomeActivity.class));
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    protected void setFullScreen() {
        // Below API 19 this only hides the navigation and status bars; from 19 on, the immersive
        // flags keep the layout stable and the bars hidden until the user swipes, with a
        // translucent navigation bar.
        if (Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 123 goes back to the timed path to enterMain, and other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 123:
                    handler.sendEmptyMessageDelayed(100, 100);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    static class MainHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while a message waits; once it is
         * cleared, the message does nothing.
         */
        WeakReference<MJAPPActivity> activityRef;

        public MainHandler(MJAPPActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (activityRef.get() != null) {
                        Log.d("MainActivity", "开始进入");
                        activityRef.get().enterMain();
                    }
                    break;
            }
        }
    }

    /**
     * Static, so it does not keep the activity alive. Null and failed fixes are ignored, and the
     * latest fix is stored in AppInfo.
     */
    public static class LocationCallback implements AMapLocationListener{
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if(aMapLocation !=null && aMapLocation.getErrorCode() == 0){
                AppInfo.getInstance().setLocation(aMapLocation);
            }
        }
    }
}
