/*
 * Lazily created singleton over one private SharedPreferences file named by
 * DeployConstants.platform, opened through AppInfo's context.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.common.DeployConstants;

/**
 * SharePreference工具类
 */
public class SharedPrefs {

    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private static SharedPrefs instance;

    public SharedPrefs() {
        // AppInfo must hold its context before the first getInstance call.
        this.prefs = AppInfo.getInstance().context.getSharedPreferences(DeployConstants.platform, Activity.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    /**
     * 存储int值
     * @param key       键
     * @param defValue  值
     */
    public void putInt(String key, int defValue) {
        editor.putInt(key, defValue);
        // commit writes synchronously on the calling thread before it returns.
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

}
