/*
 * Reads the version code and name from AppInfo's PackageInfo and the StringUtils.encode form of
 * the user id, once, in the constructor. Later changes to either are not picked up.
 */
package com.drareNix.tingche.common;

import android.content.pm.PackageInfo;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.utils.StringUtils;

public class DeviceInfo {
    private String packageSignature;
    private int versionCode;
    private String versionName;

    public DeviceInfo(){
        PackageInfo packageInfo=AppInfo.getInstance().getPackageInfo();
        versionCode=packageInfo.versionCode;
        versionName=packageInfo.versionName;
        packageSignature= StringUtils.encode(AppInfo.getInstance().getUserId());
    }
}
