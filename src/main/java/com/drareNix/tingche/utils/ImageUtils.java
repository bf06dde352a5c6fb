package com.drareNix.tingche.utils;

import android.app.Activity;

import com.drareNix.tingche.upload.OnProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量压缩图片
 */
public class ImageUtils {

    /**
     * 压缩后图片的最大边长
     */
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1920;

    /**
     * 在后台线程依次压缩 paths 中的图片，每压缩完一张就在主线程回调一次 listener（文件和序号）。
     * 不超过 ignoreSizeKb 的图片不压缩，直接回调原文件；解码失败的图片跳过。
     * 压缩用 ImageUtils2：先按 EXIF 方向旋转并缩放到 1080x1920 以内，再按文件大小降低 JPEG 质量，
     * 结果放在 outDir。
     */
    public static void compressImages(final Activity activity, List<String> paths, final int ignoreSizeKb,
                                      final String outDir, final OnProgressListener listener) {
        final List<String> sources = new ArrayList<>(paths);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < sources.size(); i++) {
                    final int index = i;
                    final File result = compress(sources.get(i), ignoreSizeKb, outDir);
                    if (result != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(result, index);
                            }
                        });
                    }
                }
            }
        });
    }

    private static File compress(String path, int ignoreSizeKb, String outDir) {
        File source = new File(path);
        if (!source.exists()) {
            return null;
        }
        if (source.length() <= ignoreSizeKb * 1024L) {
            return source;
        }
        try {
            // readExifRotation 返回 3/2/1 分别表示需要转 90/180/270 度
            int rotation = ImageUtils2.readExifRotation(path);
            int degrees = (4 - rotation) % 4 * 90;
            File out = ImageUtils2.compressImageFile(path, MAX_WIDTH, MAX_HEIGHT, degrees);
            if (out == null) {
                return null;
            }
            ImageUtils2.compressFileInPlace(out);
            if (outDir != null && !new File(outDir).equals(out.getParentFile())) {
                new File(outDir).mkdirs();
                File moved = new File(outDir, out.getName());
                if (out.renameTo(moved)) {
                    out = moved;
                }
            }
            return out;
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
            return null;
        } catch (OutOfMemoryError e) {
            LogUtils.logError("Out of memory when compress image", e);
            return null;
        }
    }
}
