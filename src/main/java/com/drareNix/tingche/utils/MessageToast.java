/*
 * Builds its own TextView on a rounded, translucent dark background and installs it as the toast's
 * view; create and makeText then only set the text and, for makeText, the duration.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 圆角深色底、白色文字的提示（自定义视图的 Toast）。
 */
public class MessageToast extends Toast {

    private final TextView messageView;

    public MessageToast(Context context) {
        super(context);
        // Paddings and corner radius are in dp and converted, so they keep the same look at any
        // screen density.
        int padH = DeviceUtils.dpToPx(context, 16);
        int padV = DeviceUtils.dpToPx(context, 10);
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0xCC, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(DeviceUtils.dpToPx(context, 6));
        messageView = new TextView(context);
        messageView.setBackground(background);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padH, padV, padH, padV);
        setView(messageView);
        setDuration(Toast.LENGTH_SHORT);
    }

    public static MessageToast create(Context context, String message) {
        MessageToast toast = new MessageToast(context);
        toast.setMessage(message);
        return toast;
    }

    public static MessageToast makeText(Context context, int resId, int duration) {
        MessageToast toast = create(context, context.getString(resId));
        // Replaces the LENGTH_SHORT set in the constructor.
        toast.setDuration(duration);
        return toast;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
