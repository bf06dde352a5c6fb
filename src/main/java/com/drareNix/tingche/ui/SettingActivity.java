/*
 * Runs the settings screen. It shows the app version and the combined size of six cache
 * directories. Taps route to web pages, an update check, cache clearing, an environment picker
 * visible only in debug mode, and a customer service call. Calling goes through dialPhone, which
 * checks for a SIM and then for the call permission. When it has to ask,
 * onRequestPermissionsResult retries the dial with the same service number once the permission is
 * granted. The permissionRequested flag makes the first missing-permission case request and
 * return, while later cases show a hint first.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.cache.CacheCleaner;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.ImageUtils3;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.LogUtils;
import com.drareNix.tingche.utils.MessageToast;
import com.drareNix.tingche.utils.ServicePresenter;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.update.UpdateChecker;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.newVersion)
    LinearLayout newVersion;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.clear)
    LinearLayout clear;
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.manager)
    LinearLayout manager;
    @BindView(R.id.help)
    LinearLayout help;

    @BindView(R.id.customerService)
    LinearLayout customerService;

    /**
     * Created on the first tap on the environment entry and reused afterwards.
     */
    private ServicePresenter managerDialog;

    /**
     * Places a direct call rather than opening the dialler. It stops early with a toast when no
     * SIM is present or its state is unknown, and it also returns when a permission request has to
     * be made.
     */
    private void dialPhone(String phone) {
        TelephonyManager telManager = (TelephonyManager) activityContext.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telManager.getSimState();
        if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            MessageToast.makeText(activityContext, R.string.sim_card_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        // Dashes are removed before building the tel URI, so 12-34-56 becomes tel:123456.
        Uri uri = Uri.parse("tel:" + phone.replaceAll("-", ""));
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        try {
            // Runtime permission checks apply only from API 23 on; older versions call straight
            // away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!hasCallPermission()) {
                    // Ask once; afterwards only show a hint
                    if (!permissionRequested) {
                        permissionRequested = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 102);
                        }
                        return;
                    } else {
                        // After the hint, the code still falls through to the check below, which
                        // requests the permission again.
                        showToast(getString(R.string.telephone_permissions));
                    }
                }

                // Requests use code 102, which onRequestPermissionsResult matches to retry the
                // call.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 102);
                    return;
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError("Can't call", e);
            MessageToast.makeText(activityContext, R.string.call_phone_invalid, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_setting);
        StatusBarUtils.setStatusBarColor(SettingActivity.this, getResources().getColor(R.color.app_themeColor));  //改变状态栏颜色
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.setting));
        initVersionAndManager();
    }


    /**
     * The cache size is shown first, then the debug-only environment entry is toggled, then the
     * version name from AppInfo is set.
     */
    private void initVersionAndManager() {
        computeCacheSize();
        if (LogUtils.isDebugMode(this)) {
            manager.setVisibility(View.VISIBLE);
        } else {
            manager.setVisibility(View.GONE);
        }
        PackageInfo packageInfo = AppInfo.getInstance().getPackageInfo();
        versionName.setText(packageInfo.versionName);
    }

    /**
     * Adds up the sizes of the five app cache directories plus Glide's default disk cache folder
     * and shows the formatted total. It returns the sum so that the clear dialog can tell whether
     * anything remains.
     */
    private long computeCacheSize() {
        long size = 0;
        try {
            File iconFile = new File(CacheDirs.iconDir);
            File sdImagesFile = new File(CacheDirs.sdImagesDir);
            File imagesFile = new File(CacheDirs.imagesDir);
            File imageTempFile = new File(CacheDirs.imageTempDir);
            File downFile = new File(CacheDirs.downFileDir);
            String root = activityContext.getCacheDir() + "/image_manager_disk_cache";
            File glideCacheFile = new File(root);
            if (iconFile != null) size += ImageUtils3.getDirectorySize(iconFile);
            if (sdImagesFile != null) size += ImageUtils3.getDirectorySize(sdImagesFile);
            if (imagesFile != null) size += ImageUtils3.getDirectorySize(imagesFile);
            if (imageTempFile != null) size += ImageUtils3.getDirectorySize(imageTempFile);
            if (downFile != null) size += ImageUtils3.getDirectorySize(downFile);
            if (glideCacheFile != null) size += ImageUtils3.getDirectorySize(glideCacheFile);
            cache.setText(ImageUtils3.formatFileSize(size));
        } catch (Exception e) {
            cache.setText(ImageUtils3.formatFileSize(size));
            LogUtils.logError("get CacheSize error", e);
        }
        return size;
    }

    /**
     * The negative button does nothing. The positive one clears the caches, then recounts them,
     * which also refreshes the size label.
     */
    public void showClearCacheDialog() {
        String no = getString(R.string.no);
        String yes = getString(R.string.yes);
        String clear_cache = getString(R.string.clear_cache);
        showTitledDialog(clear_cache, no, yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog(getString(R.string.clearing));
                try {
                    CacheCleaner.clearCaches(activityContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
                // The progress dialog is dismissed here only when the recount reads zero;
                // otherwise it is dismissed only if clearing threw.
                long size = computeCacheSize();
                if (size == 0) {
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Set the first time dialPhone finds the call permission missing and never reset, so later
     * misses show a hint instead of returning early.
     */
    private boolean permissionRequested = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                // Only a grant retries the call, using the same service number as the customer
                // service dialog. A denial leaves the screen as it is.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPhone(getString(R.string.call_phone));
                }
                break;
        }
    }

    /**
     * One handler for all eight tappable entries, dispatched on the view id.
     */
    @OnClick({R.id.help, R.id.customerService, R.id.about, R.id.user_agreement, R.id.user_privacy, R.id.newVersion, R.id.clear, R.id.manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about:   //关于我们
                String loadUrl = AppConfig.aboutUrl;
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                IntentUtils.putExtra(intent, "loadUrl", loadUrl);
                startActivity(intent);
                break;
            // The agreement and privacy pages both open the same web activity and differ only in
            // title and URL.
            case R.id.user_agreement: //用户协议
                Intent userAgreement = new Intent(SettingActivity.this, WebParkingWitActivity.class);
                String userAgreementUrl = AppConfig.privacyFileUrl;
                IntentUtils.putExtra(userAgreement, "title", "用户服务协议");
                IntentUtils.putExtra(userAgreement, "loadUrl", userAgreementUrl);
                startActivity(userAgreement);
                break;
            case R.id.user_privacy: //用户隐私政策
                Intent privacy = new Intent(SettingActivity.this, WebParkingWitActivity.class);
                String privacyUrl = AppConfig.privacyPolicyUrl;
                IntentUtils.putExtra(privacy, "title", "用户隐私政策");
                IntentUtils.putExtra(privacy, "loadUrl", privacyUrl);
                startActivity(privacy);
                break;
            case R.id.newVersion:    //更新版本
                // An already-latest result and a failed check show the same message; onStart does
                // nothing.
                UpdateChecker.getInstance(this).setCallback(new UpdateChecker.UpdateCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLatestVersion() {
                        showMessageDialog(getString(R.string.news_versions));
                    }

                    @Override
                    public void onFailure() {
                        showMessageDialog(getString(R.string.news_versions));
                    }
                }).checkUpdate();
                break;
            case R.id.clear:      //清除缓存
                showClearCacheDialog();
                break;
            case R.id.manager:    //选择环境
                // The dialog is given a freshly built copy of the fixed URL list on every tap.
                List<String> urlList = getManagerUrls();
                if (this.managerDialog == null) {
                    this.managerDialog = new ServicePresenter(this);
                }
                this.managerDialog.showItems(urlList);
                this.managerDialog.showPopup();
                break;
            case R.id.help:
                // Passes the URL and title in a Bundle under the keys loadUrl and title.
                Intent helpIntent = new Intent(SettingActivity.this, WebParkingWitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("loadUrl", AppConfig.helpUrl);
                bundle.putString("title", "帮助中心");
                helpIntent.putExtras(bundle);
                startActivity(helpIntent);
                break;
            case R.id.customerService:
                // The prompt text fills the service number into the reminder04 format string. Only
                // the dial button acts.
                showSummaryDialog(String.format(getResources().getString(R.string.reminder04), getResources().getString(R.string.call_phone)), getString(R.string.reminder),
                        getString(R.string.no), getString(R.string.dial_phone),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {

                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialPhone(getString(R.string.call_phone));
                            }

                        });
                break;
        }
    }

    private List<String> getManagerUrls() {
        // Five fixed base URLs offered in the environment picker, in this order.
        List<String> list = new ArrayList<>();
        list.add("https://main.operator-one.example/cos/");
        list.add("http://www.operator-two.example/lasa/app/");
        list.add("http://city.operator-three.example/app/");
        list.add("http://app.operator-three.example/cos/");
        list.add("https://operator-one.example/cos/");
        return list;
    }

    /**
     * Checks through the PackageManager for this package, separately from the ActivityCompat check
     * in dialPhone.
     */
    private boolean hasCallPermission() {
        return getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }
}
