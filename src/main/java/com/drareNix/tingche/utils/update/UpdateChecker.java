/*
 * Checks for a newer app version by acting as the view of UpgradePresenter. checkUpdate reports
 * onStart and asks the presenter; the answer arrives in showUpgrade, which compares the server
 * version with the installed versionCode and either opens UpgradeActivity with the bean or reports
 * onLatestVersion. Any message from the presenter is reported as onFailure.
 */
package com.drareNix.tingche.utils.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.UpgradeContract;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.presenter2.UpgradePresenter;
import com.drareNix.tingche.ui.UpgradeActivity;

/**
 * 版本检查: asks the server for the newest version and opens the upgrade dialog when it is newer
 * than the installed one.
 */
public class UpdateChecker implements UpgradeContract.View2 {

    private final Activity activity;
    private final UpgradePresenter presenter;
    private UpdateCallback callback;

    public interface UpdateCallback {
        void onStart();

        void onLatestVersion();

        void onFailure();
    }

    private UpdateChecker(Activity activity) {
        this.activity = activity;
        this.presenter = new UpgradePresenter();
        this.presenter.attachView(this);
    }

    /**
     * Creates a new checker, with its own presenter, on every call.
     */
    public static UpdateChecker getInstance(Activity activity) {
        return new UpdateChecker(activity);
    }

    public UpdateChecker setCallback(UpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public void checkUpdate() {
        if (callback != null) callback.onStart();
        presenter.checkUpgrade();
    }

    @Override
    public void showUpgrade(UpgradeBean upgradeBean) {
        PackageInfo info = AppInfo.getInstance().getPackageInfo();
        // Strictly greater: an equal version, a null bean or null package info all lead to
        // onLatestVersion.
        if (upgradeBean != null && info != null && upgradeBean.getVersion() > info.versionCode) {
            Intent intent = new Intent(activity, UpgradeActivity.class);
            intent.putExtra("upgrade", upgradeBean);
            activity.startActivity(intent);
        } else if (callback != null) {
            callback.onLatestVersion();
        }
    }

    @Override
    public void showMessage(String msg) {
        // The message text is dropped; only onFailure is signalled.
        if (callback != null) callback.onFailure();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
