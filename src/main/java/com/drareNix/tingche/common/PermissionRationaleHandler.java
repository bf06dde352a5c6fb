/*
 * Handles a finished permission request by asking, for each permission name, whether Android would
 * still show a rationale, and stops at the first that would. If none would, AppManager opens the
 * app's settings screen. An empty list also leads there. onStart does nothing.
 */
package com.drareNix.tingche.common;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.drareNix.tingche.upload.OnUploadListener;
import com.drareNix.tingche.utils.AppManager;

import java.util.List;

/**
 * 权限申请成功、失败的处理
 */
public class PermissionRationaleHandler implements OnUploadListener {
    private Activity activity;

    public PermissionRationaleHandler(Activity activity){
        this.activity=activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(List<String> data) {
        boolean showRationale=false;
        for (String k:data){
            showRationale= ActivityCompat.shouldShowRequestPermissionRationale(activity,k);
            if (showRationale){
                break;
            }
        }
        //所有权限都不再提示时，跳转到应用设置
        if (!showRationale){
            AppManager.getInstance().goToAppSettings(activity);
        }
    }

}
