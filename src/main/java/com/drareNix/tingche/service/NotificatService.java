/*
 * Looks up car parks near a given point and tells the user in a notification how many were found.
 * onStartCommand reads "lat" and "lng" extras and calls NearbyParkPresenter, which is attached in
 * onCreate and detached in onDestroy. The presenter answers through the
 * ParkingEntityContract.View2 methods, which post notification 1 on the "push" channel. Tapping it
 * opens ParkingListActivity and dismisses it.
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
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.R;
import com.drareNix.tingche.contract.ParkingEntityContract;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.presenter2.NearbyParkPresenter;
import com.drareNix.tingche.ui.ParkingListActivity;

public class NotificatService extends Service implements ParkingEntityContract.View2 {
    private NearbyParkPresenter presenter;

    private void searchNearby(LatLng center) {

        // Results come back through the View2 callbacks below rather than as a return value.
        presenter.loadNearbyPark(center,"2000",null, 1, 100);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new NearbyParkPresenter();
        // Attached in onCreate, which the platform runs before onStartCommand, so searchNearby has
        // a view to report to.
        presenter.attachView(this);

        createDefaultChannel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching ends the presenter's link to this service once it is destroyed.
        presenter.detach();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public void createDefaultChannel() {
        // Create the NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "push";
            String CHANNEL_NAME = "推送附近停车场";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        }
    }

    /**
     * For example, count 3 gives "附近有3个停车场, 点击查看。", while 0 gives "附近暂无停车场"; the fixed id 1 means
     * each result replaces the previous notice.
     */
    public void showNearbyNotification(int count) {
        Intent intent = new Intent(this,ParkingListActivity.class);
        PendingIntent end = PendingIntent.getActivity(this, 0, intent, 0);
        String content = count > 0 ? "附近有" + count + "个停车场, 点击查看。" : "附近暂无停车场";
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int snotificationId = 1;
        Notification n = new NotificationCompat.Builder(this,"push")
                .setContentTitle("到达目的地附近")
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                   .setContentIntent(end).setAutoCancel(true).setDefaults(-1)
                   .build();

        notificationManager.notify(snotificationId, n);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Any message from the presenter is shown as the no car parks notice; its text is not
        // displayed.
        showNearbyNotification(0);
    }

    @Override
    public void showEntity(MapParkListResult data) {
        // The count is the size of the returned car park list; an empty list gives the no car
        // parks text.
        showNearbyNotification(data.getMapParkList().size());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务被系统重启时 intent 可能为空
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (null != extras) {
            // Only "lat" is checked; a missing "lng" or a non-numeric value makes parseDouble
            // throw.
            if (extras.containsKey("lat")) {
                String lat = extras.getString("lat");
                String lng = extras.getString("lng");
                searchNearby(new LatLng(Double.parseDouble(lat),Double.parseDouble(lng)));
            }
        }
        // Same restart handling as the base Service; a restart with a null intent passes the null
        // check above without searching.
        return super.onStartCommand(intent, flags, startId);
    }
}
