/*
 * Asks the system media scanner to scan one path, with no MIME type and no completion callback.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 通知系统媒体库扫描新文件，使其出现在相册中
 */
public class MediaScanner {

    public static void scanFile(String path, Context context) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
