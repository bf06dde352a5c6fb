/*
 * setStatusBarColor and setTranslucentStatus both change the same window flags and layout flags,
 * so whichever is called last wins. The color, translucent and light calls read the current system
 * UI visibility and add or clear only their own bits, leaving other bits unchanged.
 */
package com.drareNix.tingche.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：颜色、透明（内容延伸到状态栏下）、浅色（深色图标）和状态栏高度。
 * 5.0 以下只支持透明（4.4 起），其余调用在低版本上不做任何事。
 */
public class StatusBarUtils {

    /**
     * Together these let the content lay out under the status bar while keeping stable insets.
     */
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /**
     * 设置状态栏颜色，同时取消透明状态栏，内容回到状态栏下方
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar left over from a KitKat-style call would keep
            // setStatusBarColor from taking effect, so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The window has to draw the system bar backgrounds for setStatusBarColor to be
            // applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // Clearing the layout flags puts the content back below the status bar; this undoes
            // setTranslucentStatus(true).
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~LAYOUT_FLAGS);
            window.setStatusBarColor(color);
        }
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /**
     * on 为 true 时状态栏透明、内容延伸到状态栏下方；false 时恢复
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On 5.0 and later, transparency comes from the layout flags plus a transparent color,
            // not from the translucent flag.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(on ? visibility | LAYOUT_FLAGS : visibility & ~LAYOUT_FLAGS);
            // Turning it off clears only the layout flags and leaves the transparent color in
            // place; call setStatusBarColor to give the bar a color again.
            if (on) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On 4.4 only the translucent window flag exists, and it also lets the content extend
            // under the status bar.
            if (on) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    public static void setTransparent(Activity activity, boolean on) {
        setTranslucentStatus(activity, on);
    }

    public static void setStatusBarTranslucent(Activity activity, boolean on) {
        setTranslucentStatus(activity, on);
    }

    public static void setStatusBar(Activity activity, boolean on) {
        setTranslucentStatus(activity, on);
    }

    /**
     * light 为 true 时状态栏图标变为深色（适合浅色背景），6.0 起生效
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            // Only the light status bar bit changes, so a layout set by setTranslucentStatus stays
            // in place.
            decorView.setSystemUiVisibility(light ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarLight(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; a result of 0 means it was
        // not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
