/*
 * Every read and write opens the same private preferences file again through the given Context.
 * Writes use apply, so they are queued to disk in the background. A read made right after a write
 * in the same process already sees the new value.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，所有数据存放在同一个文件 {@link #FILE_NAME} 中。
 */
public class SpUtils {

    /**
     * 偏好文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 首次启动标记。未写入时视为首次启动（true），引导页最后一页写入 false。
     */
    public static final String KEY_FIRST_IN = "isFirstIn";

    /**
     * MODE_PRIVATE keeps the file readable only by this application.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取字符串，未保存时返回 ""
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    /**
     * 读取布尔值。未保存时 isFirstIn 为 true，其余为 false。
     */
    public static boolean getBoolean(Context context, String key) {
        // Only KEY_FIRST_IN defaults to true, so a fresh install is seen as a first launch; any
        // other missing boolean reads as false.
        return getPrefs(context).getBoolean(key, KEY_FIRST_IN.equals(key));
    }

    /**
     * 读取长整型，未保存时返回 0
     */
    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0L);
    }

    /**
     * Lets a caller tell a stored "" apart from a missing key, which getString cannot do.
     */
    public static boolean hasKey(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static void put(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void put(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removing KEY_FIRST_IN makes getBoolean return true for it again.
     */
    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }
}
