/*
 * Shows an upgrade prompt as an activity. onCreate lays out the views, fills them from the
 * UpgradeBean passed under the "upgrade" extra, and then starts and binds DownloadService. The
 * binder arrives asynchronously through serviceConnection, so both buttons act on the download
 * only once it is set. The upgrade button hands the URL to the service and closes the prompt. The
 * cancel button stops any download and closes; for every upType other than 2 it also marks the app
 * to exit, which onDestroy carries out after unbinding.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareNix.tingche.application.BaseApplication;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.service.DownloadService;
import com.drareNix.tingche.utils.ImageUtils3;
import com.drareNix.tingche.utils.StringUtils;
import com.qhzhtc.tingche.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * 更新提醒弹窗
 */

public class UpgradeActivity extends Activity implements View.OnClickListener {

    private TextView titleText;         //标题文字
    private TextView codeText;          //版本号
    private TextView coverText;         //新版本大小
    private TextView timeText;          //升级时间
    private TextView contentText;       //提示文字

    private Button cancelButton;          //取消按钮
    private Button rightButton;           //升级按钮

    /**
     * Set to true only when a file at downloadPath already holds at least the advertised number of
     * bytes.
     */
    private boolean downloaded = false;
    private boolean exitApp = false;

    /**
     * Starts empty and is replaced with the bean's URL at the end of showUpgrade, so it stays
     * empty if no bean arrived.
     */
    private String downloadUrl = "";    //下载路径;

    private String downloadPath;

    /**
     * A value of 2 lets the user skip the upgrade; any other value turns the cancel button into an
     * exit button.
     */
    private int upType;         //升级类型

    private DownloadService.DownloadBinder downloadBinder;  //下载服务
    /**
     * Stores the binder once the service connects; until then downloadBinder is null, and both
     * click handlers check for that.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private Intent serviceIntent;


    /**
     * 显示升级对话框
     * @param bean      bean类
     */
    private void showUpgrade(UpgradeBean bean){
        // An empty title keeps whatever text the layout already shows.
        if (!StringUtils.isEmpty(bean.getUpTitle())) {
            titleText.setText(bean.getUpTitle());
        }
        codeText.setText(getResources().getString(R.string.upgrade_code) + bean.getVersionName());
        coverText.setText(getResources().getString(R.string.upgrade_cover) + ImageUtils3.formatFileSize(bean.getFileSize()));
        timeText.setText(getResources().getString(R.string.upgrade_time) + bean.getUptime());
        contentText.setText(bean.getDescribe());

        upType = bean.getUpType();
        if (upType == 2) {
            cancelButton.setText(getResources().getString(R.string.upgrade_cancel));
        } else {
            cancelButton.setText(getResources().getString(R.string.upgrade_exit));
        }
        // The local path is the cache directory plus the file name taken from the download URL, so
        // the same URL always maps to the same file.
        downloadPath = CacheDirs.mapAltDir + ImageUtils3.getFileName(bean.getDownloadUrl());
        File file = new File(downloadPath);
        if (file.exists()) {
            // Example: with an advertised size of 5,000,000, a 5,000,000-byte file counts as
            // downloaded and the right button gets the alternate text, while a 3,000,000-byte file
            // leaves both unchanged.
            if (file.length() >= bean.getFileSize()) {
                downloaded = true;
                rightButton.setText(getResources().getString(R.string.upgrade_right_1));
            }
        } else {
            downloaded = false;
            file.delete();
        }
        downloadUrl = bean.getDownloadUrl();
    }


    /**
     * 获取页面传来的数据
     */
    private void readIntentBean() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If there is no bundle, no key or a null bean, the views keep their layout text and
            // downloadUrl stays empty.
            if (bundle.containsKey("upgrade")) {
                UpgradeBean bean = bundle.getParcelable("upgrade");
                if (bean != null) {
                    showUpgrade(bean);
                }
            }
        }
    }

    public void initViews(){
        ImageView bannel = (ImageView) findViewById(R.id.upgrade_bannel);       //标题头部背景
        RelativeLayout textLayout = (RelativeLayout) findViewById(R.id.upgrade_text);

        titleText = (TextView) findViewById(R.id.upgrade_title);                //标题文字
        codeText = (TextView) findViewById(R.id.upgrade_code);                  //版本号
        coverText = (TextView) findViewById(R.id.upgrade_cover);                //新版本大小
        timeText = (TextView) findViewById(R.id.upgrade_time);                  //升级时间
        contentText = (TextView) findViewById(R.id.content);                    //提示文字

        cancelButton = (Button) findViewById(R.id.btn_cancel);                  //取消按钮
        rightButton = (Button) findViewById(R.id.btn_right);                    //升级按钮

        cancelButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Runs before readIntentBean, which builds the path from CacheDirs.mapAltDir; any failure
        // is printed and the dialog still opens.
        try {
            CacheDirs.initDirectories(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:       //取消 或退出
                if (downloadBinder != null) {
                    downloadBinder.cancelDownload();
                }
                finish();
                // Only the optional upgrade (upType 2, whose button reads "cancel") closes the
                // dialog without ending the app. The flag is acted on in onDestroy, which runs after
                // finish().
                if(upType!=2){
                    exitApp=true;
                }
                break;
            case R.id.btn_right:
                // If the service has not connected yet, the tap does nothing and the dialog stays
                // open.
                if (downloadBinder != null) {
                    downloadBinder.startDownload(downloadUrl);      //开始下载
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upgrade_dialog);

        BaseApplication.getInstance().addActivity(this);

        // Views must be bound before readIntentBean, because showUpgrade writes straight into
        // them.
        initViews();

        readIntentBean();

        serviceIntent = new Intent(this, DownloadService.class);
        // Starting the service as well as binding to it keeps it running after onDestroy unbinds,
        // so a download begun here outlives this activity.
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        // Pairs with bindService in onCreate; the app exit, when requested, runs only after this.
        unbindService(serviceConnection);
        if(exitApp){
            BaseApplication.getInstance().exit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the analytics library records each visit to this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

}
