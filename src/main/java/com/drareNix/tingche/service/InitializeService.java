/*
 * Performs the app's startup setup of SDKs, storage, database and UI defaults in a short-lived
 * IntentService. startInitialize sends the INIT intent, using startForegroundService on Android
 * 8.0 and later, and onCreate answers that by calling startForeground before any setup. onCreate
 * then runs initBugly, initStatistics, initSdks and initSmartRefresh in that order. initSdks
 * itself configures crash reporting, the X5 web kernel, speech, cache directories, the crash
 * handler, the database and ARouter. Exceptions from these steps are reported through CrashHelper
 * rather than thrown.
 */
package com.drareNix.tingche.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.crash.CrashHandler;
import com.drareNix.tingche.db.DatabaseHelper;
import com.drareNix.tingche.db.dao.BaseDao;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.LogUtils;
import com.drareNix.tingche.utils.NotificationUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.iflytek.cloud.SpeechUtility;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public class InitializeService extends IntentService {
    private Context appContext;
    /**
     * Created lazily by getDatabase and reused for the life of this service instance.
     */
    private DatabaseHelper database;

    /**
     * Runs before initSdks, whose initCrashReport performs Bugly.init.
     */
    private void initBugly() {
        Bugly.setIsDevelopmentDevice(getApplication(), false);
    }

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * 启动初始化服务
     */
    public static void startInitialize(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        // Must equal the action onHandleIntent compares against.
        intent.setAction("com.example.githubapp.service.action.INIT");
        try {
            // 8.0 及以上以前台服务方式启动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service started this way has to call startForeground shortly after, which
                // onCreate does with notification 100.
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

        } catch (final Exception e) {
            // Failures to start are reported through CrashHelper instead of reaching the caller.
            CrashHelper.reportException(e);
        }
    }

    private void initStatistics() {
        UMConfigure.init(getApplication(), 1, null);
        UMConfigure.a(false);
        UMConfigure.b(false);
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * The creators are registered once as static defaults; each call builds a new ClassicsHeader
     * or ClassicsFooter for the layout being created.
     */
    private void initSmartRefresh() {
        // 默认刷新头样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.c(R.color.app_backgroud, R.color.gray_text);
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.b(13f);
                classicsHeader.a(11f);
                classicsHeader.d(16f);
                classicsHeader.e(16f);
                classicsHeader.d(100);
                classicsHeader.a(context.getResources().getColor(R.color.gray_text));
                classicsHeader.c(8f);
                return classicsHeader;
            }
        });

        // 默认加载更多样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.d(16f);
                classicsFooter.b(13f);
                classicsFooter.c(8f);
                classicsFooter.d(100);
                return classicsFooter;
            }
        });
    }

    private void initSdks(Context context) {
        // Crash reporting is configured before the X5, speech and storage setup that follows.
        initCrashReport(context);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean result) {
                LogUtils.log("app", "onViewInitFinished " + result);
            }
        };

        //x5內核初始化接口
        com.tencent.smtt.sdk.QbSdk.initX5Environment(context, cb);
        //科大讯飞
        SpeechUtility.createUtility(getApplication(), "appid=YOUR_IFLYTEK_APP_ID");

        // Copies the value saved under "user_phone" into the static BaseDao.userPhone.
        BaseDao.userPhone = SpUtils.getString(context, "user_phone");
        AppLogger.level = 2;
        // An exception in one step skips the rest, e.g. if initDirectories throws, the crash
        // handler, database and router are not set up.
        try {
            // 初始化目录
            CacheDirs.initDirectories(context);
            // 初始化错误日志处理器
            CrashHandler.getInstance().install(context);
            // 初始化数据库
            getDatabase(context);
            ARouter.init(getApplication());

        } catch (Exception e) {
            CrashHelper.reportException(e);
        }
    }

    /**
     * Builds a UserStrategy that attaches the user id and extra crash data, then initialises Bugly
     * with it.
     */
    private void initCrashReport(Context context) {
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = DeviceUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        CrashReport.putUserData(context, "userId", AppInfo.getInstance().getUserId());
        // 在Crash处理的回调中上传额外日志
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("WebParkingWitActivity", WebView.getCrashExtraMessage(context));
                return map;
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    // UTF-8 is always supported on Android, so the null branch is not reached in
                    // practice.
                    return "Extra data.".getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        });
        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * Lazily creates one DatabaseHelper; initSdks calls it only for this side effect.
     */
    public DatabaseHelper getDatabase(Context context) {
        if (database == null)
            database = new DatabaseHelper(context);
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 8.0 及以上以前台服务方式运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "100";
            String channelName = "IntentService";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationUtils.createChannel(channelId, channelName, importance);
            // Posted before the SDK setup, so the foreground requirement of startForegroundService
            // is met even if a later step is slow or fails.
            startForeground(100, NotificationUtils.buildNotification(this, channelId));
        }
        appContext = getApplicationContext();
        // Steps run in order; an exception in one skips those after it and is reported through
        // CrashHelper.
        try {
            initBugly();
            initStatistics();
            initSdks(getApplicationContext());
            initSmartRefresh();
        } catch (final Exception e) {
            CrashHelper.reportException(e);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.example.githubapp.service.action.INIT".equals(action)) {
            }
        }
    }
}
