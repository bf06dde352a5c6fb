/*
 * Static Android helpers for screen size, dp/px conversion, the soft keyboard, immersive system UI
 * flags, navigation-bar detection, reading a process name from /proc, and launching an APK
 * install. getScreenWidth and getScreenHeight share one cached DisplayMetrics. hasNavigationBar
 * combines a framework resource with a system property that it reads through reflection.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceUtils {
    /**
     * Filled by whichever screen-size call runs first and then reused, so later calls ignore their
     * Context and never see metric changes such as rotation.
     */
    private static DisplayMetrics displayMetrics;

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics.widthPixels;
    }

    /**
     * dp转换为px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转换为dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.75, 100 px gives 36.36 + 0.5, which truncates to 36 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 隐藏输入键盘
     */
    public static Boolean hideKeyboard(Context context, View v){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Returns the framework's result, which is true only if the keyboard was actually
            // hidden. Returns false when the service is unavailable.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    public static void fullScreenImmersive(View v) {
        // Below API 19 nothing changes, because the immersive sticky flag does not exist there.
        if (Build.VERSION.SDK_INT >= 19) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            v.setSystemUiVisibility(flags);
        }
    }

    public static void fullScreenImmersiveNoNavi(View v) {
        // Same as fullScreenImmersive but without the hide-navigation layout flag, so content is
        // not laid out behind the navigation bar.
        if (Build.VERSION.SDK_INT >= 19) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            v.setSystemUiVisibility(flags);
        }
    }

    /**
     * SystemProperties is a hidden class, so it is reached through reflection. Any failure, and
     * any SDK below KitKat, yields null, which hasNavigationBar treats as no override.
     */
    private static String getQemuMainKeys() {
        String propValue = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> clzSysProp = Class.forName("android.os.SystemProperties");
                Method method = clzSysProp.getDeclaredMethod("get", new Class<?>[] {
                        String.class
                });
                method.setAccessible(true);
                propValue = (String) method.invoke(null, new Object[] {
                        "qemu.hw.mainkeys"
                });
            } catch (Throwable e) {
                propValue = null;
            }
        }
        return propValue;
    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments with no newline, so readLine returns the whole
            // content. trim then strips NUL characters at either end, because they sort below a
            // space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception has been printed, so callers must handle null.
        return null;
    }

    public static void installApk(Context context, String fileName) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Lets the installer read the content URI built below. NEW_TASK is needed because the
        // context may not be an Activity.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, "com.drareNix.tingche.fileProvider", new File(fileName));
        } else {
            data = Uri.fromFile(new File(fileName));
        }
        install.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    // 点击区域是否在EditText之外
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // A null view or a non-EditText view returns false. Edges count as outside: with left 10
        // and width 100, right is 110, and a touch at x = 110 returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 保留点击EditText的事件
            return event.getX() <= left || event.getX() >= right || event.getY() <= top
                    || event.getY() >= bottom;
        }
        return false;
    }


    public static int getScreenHeight(Context context) {
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics.heightPixels;
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = true;
        Resources res = context.getResources();
        int resId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // The resource id is 0 when the framework has no such resource. The code then falls back
        // to the absence of a hardware menu key.
        if (resId != 0) {
            hasNavigationBar = res.getBoolean(resId);
            String navBarOverride = getQemuMainKeys();
            // An emulator property of "1" means hardware keys are present, so there is no bar. "0"
            // forces a bar. Any other value keeps the resource's answer.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } else {
            hasNavigationBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNavigationBar;
    }
}
