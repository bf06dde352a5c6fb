/*
 * Deletes the icon, image, temp-image and download caches and the image_manager_disk_cache folder.
 * The CacheDirs paths stay null until CacheDirs.initDirectories has run.
 */
package com.drareNix.tingche.cache;

import android.content.Context;

import com.drareNix.tingche.utils.ImageUtils3;

public class CacheCleaner {
    //清空图片、下载等缓存目录
    public static void clearCaches(Context activity) {
        ImageUtils3.deleteFile(CacheDirs.iconDir);
        ImageUtils3.deleteFile(CacheDirs.sdImagesDir);
        ImageUtils3.deleteFile(CacheDirs.imagesDir);
        ImageUtils3.deleteFile(CacheDirs.imageTempDir);
        ImageUtils3.deleteFile(CacheDirs.downFileDir);
        ImageUtils3.deleteFile(activity.getCacheDir() +"/image_manager_disk_cache");
    }
}
