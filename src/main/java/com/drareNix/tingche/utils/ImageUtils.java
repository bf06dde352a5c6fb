/*
 * Shrinks photos for upload. compressImageFile decodes a file at a reduced sample size, rotates
 * it, fits it inside a width by height box, and writes it as JPEG into CacheDirs.imageTempDir
 * under the source file's name. compressFileInPlace then rewrites that JPEG at a quality chosen
 * from its byte size. compressImages chains these with readExifRotation for each path on a
 * background executor and posts every result to the UI thread. isWifiOrMobileConnected is a
 * separate network-type check.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.upload.OnProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片压缩：按 EXIF 方向旋转、缩放、降低 JPEG 质量，以及批量压缩
 */
public class ImageUtils {
    static HashMap<String, String> stringCache = new HashMap<String, String>();
    static HashMap<String, Long> longCache = new HashMap<String, Long>();

    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    static SimpleDateFormat monthDayFormatAlt = new SimpleDateFormat("MM-dd");
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static HashMap<String, String> privateStringCache = new HashMap<String, String>();

    /**
     * Maps the EXIF orientation tag to a quarter-turn code: tag 6 gives 3, tag 3 gives 2, tag 8
     * gives 1. Any other tag, including a missing one (-1), gives 0.
     */
    public static int readExifRotation(String filePath) throws IOException {
        int rotation = 0;

        ExifInterface exif = new ExifInterface(filePath);
        int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

        LogUtils.log("path in rotate tag is " + tag);

        if (tag == 6) {
            rotation = 3;
        }
        else if (tag == 3) {
            rotation = 2;
        }
        else if (tag == 8) {
            rotation = 1;
        }
        return rotation;
    }

    public static int calculateInSampleSize(String filePath, int targetWidth,
                                            int targetHeight) throws IOException {
        int size = 1;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills outWidth
        // and outHeight, so reading the size is cheap.
        options.inJustDecodeBounds = true;
        InputStream in = new FileInputStream(filePath);
        try {
            BitmapFactory.decodeStream(in, null, options);
        }
        finally {
            in.close();
        }

        final int width = options.outWidth;
        final int height = options.outHeight;

        // Integer division, and a zero target throws ArithmeticException. A 4000x3000 photo
        // against 1080x1920 gives 3 and 1, so the smaller ratio, 1, is used and the image is
        // decoded at full size. These are the unrotated dimensions, since rotation happens after
        // decoding.
        int widthSize = width / targetWidth;
        int heightSize = height / targetHeight;
        int miniSize = Math.min(widthSize, heightSize);
        // A failed bounds decode leaves outWidth and outHeight negative, and a picture smaller
        // than the target gives 0, so both cases keep a sample size of 1.
        if (miniSize >= 1) {
            size = miniSize;
        }
        return size;
    }

    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Get the original width and height of the image
        int orginWidth = bm.getWidth();
        int originHeight = bm.getHeight();

        float xRatio = (float) orginWidth / newWidth;
        float yRatio = (float) originHeight / newHeight;

        // 压缩等比例：高度比例较大时按高度比例算宽度，否则按宽度比例算高度
        int extraWidth = newWidth;
        int extraHeight = newHeight;
        // The larger ratio decides, so the result fits inside newWidth x newHeight: 1000x2000 to
        // 500x500 gives 250x500.
        if (xRatio < yRatio) {
            extraWidth = (int) (orginWidth / yRatio);
        }
        else {
            extraHeight = (int) (originHeight / xRatio);
        }

        // Rebuilt a new picture
        if ((extraWidth < orginWidth && extraHeight < originHeight)
                || (extraWidth != orginWidth && extraHeight != originHeight)) {
            Bitmap newBm = Bitmap.createScaledBitmap(bm, extraWidth, extraHeight, true);
            // createScaledBitmap can hand back the same instance. Recycling it in that case would
            // destroy the bitmap that is returned.
            if (newBm != bm) {
                bm.recycle();
                bm = newBm;
            }
        }
        LogUtils.log("Scaled bitmap width " + bm.getWidth() + ", height " + bm.getHeight());
        return bm;
    }

    public static File compressImageToSize(String filePath, int targetSize) throws IOException {
        // Uses a square box and no rotation.
        return compressImageFile(filePath, targetSize, targetSize, 0);
    }

    public static File compressImageFile(String filePath, int targetWidth,
                                         int targetHeight, int rotation) throws IOException {
        File oldFile = new File(filePath);
        LogUtils.log("image path " + filePath + " get file here " + oldFile.exists());

        File newImageFile = null;
        // Returns null when the file is missing or cannot be decoded.
        if (oldFile.exists()) {
            LogUtils.log("Orig image size " + oldFile.length());

            Bitmap bitmap = null;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = calculateInSampleSize(filePath, targetWidth, targetHeight);
            // RGB_565 uses two bytes per pixel and drops alpha, which halves decode memory for an
            // opaque JPEG.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            InputStream in = new FileInputStream(filePath);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap != null) {
                // 旋转
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    // Positive degrees turn clockwise. The copy is made before scaling, so the box
                    // is applied to the rotated orientation.
                    matrix.postRotate(rotation);
                    // 旋转后的Bitmap
                    Bitmap newBMP = Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    bitmap.recycle();
                    bitmap = newBMP;
                }

                Bitmap scaled = scaleBitmap(bitmap, targetWidth, targetHeight);

                // The output keeps only the source's name, so two sources with the same name in
                // different folders write to the same temp file, and the later one wins.
                newImageFile = new File(CacheDirs.imageTempDir + "/" + oldFile.getName());
                newImageFile.createNewFile();

                FileOutputStream fileOutputStream = new FileOutputStream(newImageFile);
                try {
                    // Quality 100 here; the quality reduction is left to compressFileInPlace. The
                    // scaled bitmap is recycled only if the write succeeded.
                    if (scaled.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                        scaled.recycle();
                    }
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                LogUtils.log("New image size " + newImageFile.length());
            }

        }
        return newImageFile;
    }

    public static void compressFileInPlace(File file) throws IOException {
        LogUtils.log("Orig image size " + file.length());

        int compressionRate = 100;
        long length = file.length();
        // Quality by byte size: up to 102400 gives 90, up to 204800 gives 80, up to 1 MiB gives
        // 70, and up to 2 MiB gives 50. A 1.5 MiB file gets 50. A file above 2 MiB keeps 100.
        if (length <= 512 * 200) {
            compressionRate = 90;
        }
        else if (length > 512 * 200 && length <= 512 * 400) {
            compressionRate = 80;
        }
        else if (length > 512 * 400 && length <= 1024 * 1024) {
            compressionRate = 70;
        }
        else if (length > 1024 * 1024 && length <= 2048 * 1024) {
            compressionRate = 50;
        }
        LogUtils.log("Compression " + compressionRate);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream in = new FileInputStream(file);
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError error) {
            LogUtils.logError("Out of memo when compress image", error);
            return;
        } finally {
            if (in != null) {
                in.close();
            }
        }

        if (bitmap == null) {
            return;
        }

        // Opening the output truncates the file. It must come after the bitmap is fully decoded,
        // or the source bytes would be gone before they were read.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressionRate, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        bitmap.recycle();
        System.gc();
        LogUtils.log("Compressed image size " + file.length());
    }



    public static boolean isWifiOrMobileConnected(Context context) {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // Decided by the active network's type alone: true for Wi-Fi or mobile, false when there
        // is no active network or it is any other type.
        isConnected = activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
        if (!isConnected) {
            isConnected = activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return isConnected;
    }


    /**
     * 压缩后图片的最大边长
     */
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1920;

    /**
     * 在后台线程依次压缩 paths 中的图片，每压缩完一张就在主线程回调一次 listener（文件和序号）。
     * 不超过 ignoreSizeKb 的图片不压缩，直接回调原文件；解码失败的图片跳过。
     * 压缩用本类的 compressImageFile 与 compressFileInPlace：先按 EXIF 方向旋转并缩放到
     * 1080x1920 以内，再按文件大小降低 JPEG 质量，结果放在 outDir。
     */
    public static void compressImages(final Activity activity, List<String> paths, final int ignoreSizeKb,
                                      final String outDir, final OnProgressListener listener) {
        // The paths are copied, so changes the caller makes to its list after this call do not
        // affect the run.
        final List<String> sources = new ArrayList<>(paths);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < sources.size(); i++) {
                    final int index = i;
                    // The images are compressed one after another on one task. A null result sends
                    // no callback, so the indexes the listener sees can skip numbers.
                    final File result = compress(sources.get(i), ignoreSizeKb, outDir);
                    if (result != null) {
                        // listener.onProgress runs on the UI thread, while compression stays on
                        // the background one.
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
        // The 1024L multiplication is done in long, so a large ignoreSizeKb cannot overflow int.
        // With 200, files up to 204800 bytes come back unchanged.
        if (source.length() <= ignoreSizeKb * 1024L) {
            return source;
        }
        try {
            // readExifRotation 返回 3/2/1 分别表示需要转 90/180/270 度
            int rotation = readExifRotation(path);
            // Converts the quarter-turn code to clockwise degrees: 3 gives (4-3)%4*90 = 90, 2
            // gives 180, 1 gives 270, and 0 gives 4%4*90 = 0.
            int degrees = (4 - rotation) % 4 * 90;
            File out = compressImageFile(path, MAX_WIDTH, MAX_HEIGHT, degrees);
            if (out == null) {
                return null;
            }
            compressFileInPlace(out);
            // The move is skipped when outDir is already the temp file's folder. If renameTo
            // fails, for example across file systems, the compressed file stays in the temp folder
            // and is returned from there.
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
