/*
 * Downloads the file named by the start intent's "url" extra into CacheDirs.downFileDir and shows
 * its progress in notification 0. OkHttpRequest reports progress as a fraction. The anonymous
 * ResultCallback turns it into a whole percent and posts a custom RemoteViews notification
 * whenever the percent has risen by at least one point, tracked in lastProgress. When progress
 * reaches 1, the ongoing notice is replaced by an auto-cancel completion notice, the service stops
 * itself and DeviceUtils.installApk is called for the saved file; on error the notification is
 * cancelled and the service stops.
 */
package com.drareNix.tingche.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.amap.api.navi.R;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.ImageUtils3;
import com.squareup.okhttp.Request;

public class DownLoadApkService extends Service {
    /**
     * Last whole percent posted; starts at 0 and is updated only after a notification is posted.
     */
    private int lastProgress = 0;
    private Notification notification;
    private NotificationManager notificationManager = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("TimerService", "onStartCommand");

        // 服务被系统重启时 intent 可能为空
        if (intent != null) {
            String url = intent.getStringExtra("url");

            downloadApk(url);
        }
        // The base return value controls restarts; a restarted service can receive a null intent,
        // which the check above skips.
        return super.onStartCommand(intent, flags, startId);
    }

    public void downloadApk(String url) {
        // apkPath repeats the directory and name given to the request below, so the installer is
        // pointed at the file the download writes.
        final String filename = ImageUtils3.getFileName(url);
        final String apkPath = CacheDirs.downFileDir + filename;
        new OkHttpRequest.Builder().url(url).destFileDir(CacheDirs.downFileDir).destFileName(filename).download(new ResultCallback<String>() {
            @Override
            public void onProgress(float progress) {
                // Converts the fraction to a truncated whole percent, e.g. 0.537 becomes 53.
                int tProgress = (int) (progress * 100);
                //更新进度
                //实现了下载对话框百分比的效果
                if (tProgress - lastProgress >= 1) {
                    AppLogger.getInstance().log("dev tProgress = " + tProgress);
                    Intent intentn = new Intent();
                    PendingIntent contentIntent = PendingIntent.getActivity(DownLoadApkService.this, 0, intentn, 0);
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    //实例化对象
                    notification = new Notification();
                    // The ongoing flag keeps the progress notice from being swiped away while the
                    // download runs.
                    notification.flags |= Notification.FLAG_ONGOING_EVENT;
                    //定义图标
                    notification.icon = R.drawable.ic_launcher;
                    notification.contentView = new RemoteViews(getPackageName(), com.qhzhtc.tingche.R.layout.content_view);
                    //设置了一个自定义的布局
                    notification.contentIntent = contentIntent;
                    //设置点击消息时的intent
                    notification.contentView.setTextViewText(com.qhzhtc.tingche.R.id.content_view_text1, (int) (progress * 100) + "%");
                    notification.contentView.setProgressBar(com.qhzhtc.tingche.R.id.content_view_progress, 100, (int) (progress * 100), false);
                    //分别对应：最大进度、当前进度、不确定性
                    notificationManager.notify(0, notification);
                    lastProgress = tProgress;
                }

                // Checked independently of the step test, so at exactly 1 the 100 percent notice
                // may be posted first and is then replaced under the same id 0.
                if (progress == 1) {
                    AppLogger.getInstance().log("dev progress = " + progress);
                    Intent intentn = new Intent();
                    PendingIntent contentIntent = PendingIntent.getActivity(DownLoadApkService.this, 0, intentn, 0);
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    //实例化Notification
                    notification = new Notification();
                    // Plain assignment drops the ongoing flag and leaves only auto-cancel, so
                    // tapping dismisses the completion notice.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    //自动取消
                    notification.icon = R.drawable.ic_launcher;
                    notification.contentView = new RemoteViews(getPackageName(), com.qhzhtc.tingche.R.layout.content_view);
                    //设置了一个自定义的布局
                    notification.contentIntent = contentIntent;
                    notification.contentView.setTextViewText(com.qhzhtc.tingche.R.id.content_view_text1, "下载完成，点击安装");
                    //设置提示的内容
                    notification.contentView.setProgressBar(com.qhzhtc.tingche.R.id.content_view_progress, 100, 100, false);
                    //分别对应：最大进度、当前进度、不确定性
                    notificationManager.cancelAll();
                    notificationManager.notify(0, notification);
                    lastProgress = tProgress;
                    stopSelf();
                    //安装包下载完成后启动安装
                    DeviceUtils.installApk(DownLoadApkService.this, apkPath);
                }
            }

            @Override
            public void onError(final Request request, Exception e) {
                // Cancels id 0, the id every progress notice uses, then stops the service.
                Log.e("TimerService", "download apk failed", e);
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(0);
                stopSelf();
            }

            // Completion is handled in onProgress when progress reaches 1, so nothing happens
            // here.
            @Override
            public void onResponse(String filepath) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TimerService", "onDestroy");
    }
}
