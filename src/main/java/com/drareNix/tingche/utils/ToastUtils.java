/*
 * Shows short messages and delegates a two-button dialog. One shared instance keeps the Context
 * given on first creation and reuses a single Toast, so showToast replaces the text of a visible
 * toast instead of stacking new ones.
 */
package com.drareNix.tingche.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drareNix.tingche.application.AppContextHolder;

public class ToastUtils {
    private static ToastUtils instance = null;// 单例
    /**
     * Fixed by the first getInstance call. Contexts passed to later calls are ignored.
     */
    private Context context;
    private Toast toast;
    private Handler mainHandler = null;

    private ToastUtils(Context ctx) {
        context = ctx;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The whole check runs under the class lock, so only one instance is ever built.
     */
    public static ToastUtils getInstance(Context ctx) {
        synchronized (ToastUtils.class) {
            if (instance == null) {
                instance = new ToastUtils(ctx);
            }
        }
        return instance;
    }

    /**
     * Same singleton; if none exists yet it is created with the application context.
     */
    public static ToastUtils getInstance() {
        return getInstance(AppContextHolder.getContext());
    }

    @SuppressLint("ShowToast")
    public void showToast(String msg, int duration) {
        // Called off the main thread, this does nothing at all. The message is dropped, not
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Duration applies only when the Toast is first made. Later calls change the text and
            // keep that first duration.
            if (toast == null)
                toast = Toast.makeText(context, msg, duration);
            else
                toast.setText(msg);

            toast.show();
        }
    }

    /**
     * A short toast with the caller's context.
     */
    public void show(Context ctx, String msg) {
        // Builds a new Toast on every call, independent of the shared one used by showToast.
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Centered two-button dialog; see DialogUtils.showSingleDialog.
     */
    public void showDialog(Context ctx, String title, String leftBtn, String rightBtn,
                           DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        new DialogUtils(ctx).showSingleDialog(ctx, title, leftBtn, rightBtn, leftListener, rightListener);
    }
}
