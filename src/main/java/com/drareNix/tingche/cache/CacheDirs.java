/*
 * Builds the app's cache directory tree and keeps each path in a public static field that other
 * code reads, such as CacheCleaner. initDirectories puts the root under the external cache
 * directory. If that throws, it falls back to the internal cache directory, then creates each
 * subdirectory with mkdirs. sdImagesDir is the only path kept on shared external storage rather
 * than under the root. The method also records the app's version name.
 */
package com.drareNix.tingche.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.drareNix.tingche.utils.AppLogger;

import java.io.File;

/**
 * 缓存目录定义
 */

public class CacheDirs {

    public static String cacheRoot;
    public static String iconDir; //图标缓存
    public static String sdImagesDir; //SD卡图片目录
    public static String imagesDir; //图片缓存
    public static String imageTempDir; //图片临时缓存
    public static String downFileDir; //下载文件缓存

    public static String objectDir;
    public static String objDir;
    public static String mapDir;
    public static String mapAltDir;

    public static String language = "zh";
    public static String appVersion;

    public static void initDirectories(Context context) {
        appVersion = getVersionName(context);

        try {
            //选择缓存在sdcard目录
            cacheRoot = context.getExternalCacheDir().getPath() + "/system/spark";
            AppLogger.getInstance().log("Use cache directory in sd card cache dir "+cacheRoot);
        } catch (Exception e) {
            //没有sdcard则缓存使用系统内部目录
            cacheRoot = context.getCacheDir().getPath() + "/system/spark";
            AppLogger.getInstance().log("Use cache directory in app cache dir "+cacheRoot);
        }

        sdImagesDir =
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/spark/images";
        File file = new File(sdImagesDir);
        file.mkdirs();

        imageTempDir = cacheRoot + "/imageTemp/";
        new File(imageTempDir).mkdirs();

        imagesDir = cacheRoot + "/images/";
        new File(imagesDir).mkdirs();

        iconDir = cacheRoot + "/icon/";
        new File(iconDir).mkdirs();

        downFileDir = cacheRoot + "/downFile/";
        new File(downFileDir).mkdirs();


        objectDir = cacheRoot + "/object/";
        new File(objectDir).mkdirs();
        // objDir and mapDir are built from objectDir, which already ends in a slash, so they come
        // out like cacheRoot + "/object//obj/".
        objDir = objectDir + "/obj/";
        new File(objDir).mkdirs();
        mapDir = objectDir + "/map/";
        new File(mapDir).mkdirs();
        mapAltDir = objectDir + "/map/";
        new File(downFileDir).mkdirs();
    }

    //app版本
    public static String getVersionName(Context context) {
        // Stays null if the package lookup fails, so appVersion can be null after initDirectories.
        String localVersion = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
