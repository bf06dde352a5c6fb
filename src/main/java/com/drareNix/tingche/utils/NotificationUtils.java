/*
 * createChannel registers a channel by id, and buildNotification builds a notification for that
 * id. A channel with a given id must exist before a notification using that id is shown on 8.0 and
 * later.
 */
package com.drareNix.tingche.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.drareNix.tingche.application.AppContextHolder;

/**
 * 通知渠道和前台服务通知
 */
public class NotificationUtils {

    /**
     * 创建通知渠道（8.0 起），使用应用级 Context
     */
    public static void createChannel(String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the application-wide context, so no caller context is needed here.
            NotificationManager manager = (NotificationManager) AppContextHolder.getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        }
    }

    /**
     * 前台服务用的通知：应用图标和应用名
     */
    public static Notification buildNotification(Context context, String channelId) {
        int icon = context.getApplicationInfo().icon;
        // An application with no manifest icon reports 0, which cannot be used as a small icon, so
        // the platform default icon is used instead.
        if (icon == 0) {
            icon = android.R.drawable.sym_def_app_icon;
        }
        // The channel id is required on 8.0 and later and has no effect below that.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("正在初始化")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }
}
