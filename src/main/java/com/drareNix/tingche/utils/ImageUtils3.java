/*
 * File and image helpers for recursive directory sizing and deletion, saving bytes and bitmaps,
 * human-readable sizes, and downloading a web image into the cache image directory. saveNewsImage
 * names the cache file after the URL's hashCode. When ImageUtils reports a connection, it calls
 * saveBitmapToFile, which downloads through loadBitmap, writes a JPEG at quality 80 and passes the
 * file to MediaScanner. loadBitmap blocks the calling thread until its worker thread finishes.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drareNix.tingche.cache.CacheDirs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

public class ImageUtils3
{
  static Bitmap downloadedBitmap = null;

  /**
   * Adds the lengths of all files below directory, recursing into subdirectories; a missing
   * directory gives 0.
   */
  public static long getDirectorySize(File directory) {
    long size = 0L;
    if (directory.exists()) {
      File[] listFiles = directory.listFiles();
      for (int i = 0; i < listFiles.length; i++) {
        if (listFiles[i].isDirectory())
          size += getDirectorySize(listFiles[i]);
        else {
          size += listFiles[i].length();
        }
      }
    }
    return size;
  }

  /**
   * Creates the directory if needed and writes data to dirName/fileName. Write errors are only
   * printed, so the returned File may be incomplete or absent on disk.
   */
  public static File saveBytesToFile(byte[] data, String dirName, String fileName)
  {
    File file = null;
    BufferedOutputStream bos = null;
    FileOutputStream fos = null;
    try {
      File dir = new File(dirName);
      if (!dir.exists()) {
        dir.mkdirs();
      }
      file = new File(dirName + File.separator + fileName);
      fos = new FileOutputStream(file);
      bos = new BufferedOutputStream(fos);
      bos.write(data);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (bos != null) {
        try {
          bos.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
    }

    return file;
  }

  public static String formatFileSize(long fileLength)
  {
    String strLen = "";
    // Zero gives "0" with no unit. Otherwise the value is divided by the largest fitting power of
    // 1024 and formatted with two decimals, e.g. 1536 gives 1.50K and 512 gives 512.00B.
    if (fileLength == 0L) {
      strLen = "0";
    } else {
      DecimalFormat df = new DecimalFormat("#.00");
      if (fileLength < 1024L)
        strLen = df.format(fileLength) + "B";
      else if (fileLength < 1048576L)
        strLen = df.format(fileLength / 1024.0D) + "K";
      else if (fileLength < 1073741824L)
        strLen = df.format(fileLength / 1048576.0D) + "M";
      else {
        strLen = df.format(fileLength / 1073741824.0D) + "G";
      }
    }
    strLen = strLen + "";
    return strLen;
  }

  public static String getFileName(String pathandname)
  {
    int start = pathandname.lastIndexOf("/");

    return pathandname.substring(start + 1);
  }

  public static boolean saveNewsImage(String newsImageOnLineURL, Context context)
  {
    boolean result = false;
    try {
      if (newsImageOnLineURL != null) {
        File baseDir = new File(CacheDirs.sdImagesDir);
        if (!baseDir.exists())
          baseDir.mkdirs();
        // The cache name is the URL's hashCode plus .jpg, the same expression saveBitmapToFile
        // uses, so both refer to one file per URL.
        File f = new File(CacheDirs.sdImagesDir + "/" + newsImageOnLineURL.hashCode() + ".jpg");
        if (!f.exists())
          f.createNewFile();
        // The bitmap is fetched only when ImageUtils.isWifiOrMobileConnected returns true.
        // Otherwise the empty file created above is left in place.
        if (ImageUtils.isWifiOrMobileConnected(context)) {
          result = saveBitmapToFile(newsImageOnLineURL, context);
        }

      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }

  public static boolean fileExists(String path)
  {
    File file = new File(path);
    return file.exists();
  }

  private static boolean saveBitmapToFile(String newsImageOnLineURL, Context context)
  {
    boolean result = false;
    FileOutputStream fos = null;
    // The download happens before any file is touched here; a failed download returns false at
    // once.
    Bitmap compressedBitmap = loadBitmap(newsImageOnLineURL);
    if (compressedBitmap == null)
      return false;
    try {
      File dirs = new File(CacheDirs.sdImagesDir);
      File f = new File(CacheDirs.sdImagesDir + "/" + newsImageOnLineURL.hashCode() + ".jpg");
      if (!dirs.exists())
        dirs.mkdirs();
      if (!f.exists())
        f.createNewFile();
      fos = new FileOutputStream(f);
      if (compressedBitmap != null) {
        // Encodes as JPEG at quality 80 into the open stream, then hands the file path and context
        // to MediaScanner.
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        MediaScanner.scanFile(f.getAbsolutePath(), context);
        result = true;
      }
    } catch (IOException e) {
      LogUtils.error("Save newsImage failed ", e);
    } finally {
      try {
        fos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static void deleteFile(String path)
  {
    deleteDirectoryContents(path);
    File file = new File(path);
    file.delete();
  }

  /**
   * Deletes every file under the directory; each subdirectory is emptied recursively and then
   * removed through deleteFile. A path that is missing or not a directory is left alone.
   */
  public static void deleteDirectoryContents(String distroyDir)
  {
    File file = new File(distroyDir);
    if ((file.exists()) && (file.isDirectory())) {
      String[] list = file.list();
      for (int i = 0; i < list.length; i++) {
        File f;
        // Avoids a doubled separator when the given path already ends with one.
        if (distroyDir.endsWith(File.separator))
          f = new File(distroyDir + list[i]);
        else {
          f = new File(distroyDir + File.separator + list[i]);
        }
        if (f.isFile()) {
          f.delete();
        }
        if (f.isDirectory()) {
          deleteDirectoryContents(distroyDir + "/" + list[i]);
          deleteFile(distroyDir + "/" + list[i]);
        }
      }
    }
  }

  // Runs the download in the background, waits for it and returns its bitmap, or null
  public static Bitmap loadBitmap(final String pic_url)
  {
    // A one-element array lets the worker thread hand its bitmap back to this method; it stays
    // null on a malformed URL, an IO error or an undecodable stream.
    final Bitmap[] loaded = new Bitmap[1];
    Thread dp = new Thread(new Runnable() {
      public void run() {
        InputStream isSteam = null;
        HttpURLConnection conn = null;
        URL url = null;
        try {
          url = new URL(pic_url);
        } catch (MalformedURLException e) {
          e.printStackTrace();
          return;
        }
        try {
          conn = (HttpURLConnection)url.openConnection();
          conn.setDoInput(true);
          conn.connect();
          isSteam = conn.getInputStream();
          loaded[0] = BitmapFactory.decodeStream(isSteam);
        } catch (IOException e) {
          e.printStackTrace();
        }
        finally
        {
          try {
            if (isSteam != null)
              isSteam.close();
            if (conn != null)
              conn.disconnect();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    });
    dp.start();
    try {
      // join makes the call synchronous, so the caller waits until the download ends. If
      // interrupted, the interrupt flag is restored and whatever was loaded so far, possibly null,
      // is returned.
      dp.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return loaded[0];
  }
}
