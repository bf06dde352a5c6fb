/*
 * Runs one download at a time through a DownloadTask for bound clients and reflects it in
 * notification 1 on the "DOWNLOAD_APK" channel. The DownloadBinder returned from onBind starts a
 * task and promotes the service to the foreground, or cancels the running task; with no task but a
 * remembered url, it deletes the file and clears the notification instead. The task reports back
 * through the callback listener, which posts progress, success or failure notices and launches
 * installation on success. The channel is created only in onStartCommand, so binding alone does
 * not create it.
 */
package com.drareNix.tingche.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.amap.api.navi.R;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.DownloadListener;
import com.drareNix.tingche.utils.DownloadTask;
import com.drareNix.tingche.utils.ImageUtils3;

import java.io.File;

public class DownloadService extends Service {

    /**
     * 下载任务
     */
    private DownloadTask downloadTask;

    /**
     * Shared by every DownloadTask this service creates; each terminal event clears downloadTask
     * so a later startDownload is accepted.
     */
    private DownloadListener callback = new DownloadListener() {

        @Override
        public void onProgress(int progress) {
            // Uses id 1, the same as the foreground notice, so each update replaces it in place.
            getNotificationManager().notify(1, buildNotification("下载中", progress));
        }

        @Override
        public void onSuccess(String path) {
            downloadTask = null;
            // 下载成功时将前台服务通知关闭，并创建一个下载成功的通知
            stopForeground(true);
            // With progress -1 the builder adds no bar or percent, leaving a title-only notice
            // under id 1.
            getNotificationManager().notify(1, buildNotification("下载成功", -1));

            DeviceUtils.installApk(DownloadService.this, path);
        }

        @Override
        public void onError() {
            downloadTask = null;
            // 下载失败时将前台服务通知关闭，并创建一个下载失败的通知
            stopForeground(true);
            getNotificationManager().notify(1, buildNotification("下载失败", -1));
        }

        @Override
        public void onPaused() {
            // Pausing only frees the slot; the foreground state and the last progress notice are
            // left as they are.
            downloadTask = null;
        }

        @Override
        public void onCancelled() {
            downloadTask = null;

            // 取消下载时将前台服务通知关闭
            stopForeground(true);
        }

    };

    private DownloadBinder binder = new DownloadBinder();

    /**
     * 下载地址(不一定表示已下载完毕)
     */
    private String downloadUrl;

    public class DownloadBinder extends Binder {
        /**
         * 开始下载，已有下载任务时不做处理
         *
         * @param url 下载地址
         */
        public void startDownload(String url) {
            // While a task exists the call is ignored, even for a different url.
            if (downloadTask == null) {
                // Kept after the task ends, so cancelDownload can still derive the file name
                // later.
                downloadUrl = url;
                // 初始化下载任务
                downloadTask = new DownloadTask(callback);
                downloadTask.execute(downloadUrl);
                // 前台服务通知
                startForeground(1, buildNotification("下载中...", 0));
            }
        }

        //取消下载
        public void cancelDownload() {
            if (downloadTask != null) {
                // Stopping foreground and clearing downloadTask are left to the listener's
                // onCancelled.
                downloadTask.cancel();
            } else {
                if (downloadUrl != null) {
                    // 取消下载时需将文件删除，并将通知关闭
                    String fileName = ImageUtils3.getFileName(downloadUrl);
                    // The file name comes from the url via ImageUtils3.getFileName and is looked
                    // up in CacheDirs.mapAltDir.
                    File file = new File(CacheDirs.mapAltDir + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    getNotificationManager().cancel(1);
                    stopForeground(true);
                }
            }
        }
    }

    private Notification buildNotification(String title, int progress) {
        Intent intent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "DOWNLOAD_APK");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(title);
        // Only positive values add a percent and bar, e.g. 42 gives "42%" and a bar at 42 of 100;
        // 0 and -1 give a title only.
        if (progress > 0) {
            // 当progress大于0时才需显示下载进度
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }

        return builder.build();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Vibration is turned off, so the channel's high importance does not make download updates
        // vibrate.
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        assert notificationManager != null;
        notificationManager.createNotificationChannel(channel);
    }
    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * The channel id must match the "DOWNLOAD_APK" id used by buildNotification; calling this
     * again with the same id does not create a second channel.
     */
    public void createDefaultChannel() {
        // Create the NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "DOWNLOAD_APK";
            String CHANNEL_NAME = "下载新版本";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createDefaultChannel();
        return super.onStartCommand(intent, flags, startId);
    }
}
