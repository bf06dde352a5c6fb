/*
 * Downloads one URL on an AsyncTask into CacheDirs.mapAltDir and resumes from whatever part of the
 * file already exists. download first asks for the total size with a separate request. It then
 * requests the remaining bytes with a RANGE header and appends them at the file's end, publishing
 * percentages as it goes. The cancelled and paused flags are checked between 1 KB reads, and the
 * result code reaches handleResult on the main thread.
 */
package com.drareNix.tingche.utils;

import android.os.AsyncTask;

import com.drareNix.tingche.cache.CacheDirs;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    // 返回值开头
    public static final int TYPE_SUCCESS = 0;  // 成功
    public static final int TYPE_ERROR = 1; // 失败
    public static final int TYPE_PAUSED = 2; // 暂停下载
    public static final int TYPE_CANCELLED = 3; // 取消下载

    /**
     * Set from another thread and polled in the read loop; on exit a cancelled download's partial
     * file is deleted.
     */
    private boolean cancelled = false;
    private boolean paused = false;
    private String filePath = "";
    /**
     * Highest percentage already reported; it starts at 0, so a 0% update is never sent.
     */
    private int lastProgress;
    private DownloadListener listener;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 获取下载文件的总长度
     * @param downloadUrl
     *          下载地址
     * @return  长度
     */
    private long fileSize(String downloadUrl) {
        // A full GET is made just to read the declared length; the body is closed unread, and 0 is
        // returned on failure or a non-2xx status.
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).execute();
            if (response != null && response.isSuccessful()) {
                long responseLength = response.body().contentLength();
                response.body().close();
                return responseLength;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 下载文件
     * @param params 0: 地址
     * @return 0 成功1 失败2暂停3取消
     */
    protected Integer download(String... params) {
        InputStream is = null;
        RandomAccessFile savedFile = null;
        File file = null;
        try {
            long downloadedLength = 0;
            String downloadUrl = params[0];
            // The local name comes from the URL, so the same URL resumes into the same file.
            String fileName = ImageUtils3.getFileName(downloadUrl);
            file = new File(CacheDirs.mapAltDir + fileName);
            filePath = file.getAbsolutePath();
            if (file.exists()) {
                downloadedLength = file.length();
            }
            long contentLength = fileSize(downloadUrl);
            // 0 covers both a failed size request and an empty body and is reported as an error; a
            // file already at full size counts as done without a second request.
            if (contentLength == 0) {
                return TYPE_ERROR;
            } else if (contentLength == downloadedLength) {
                return TYPE_SUCCESS;
            }

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadedLength + "-")
                    .url(downloadUrl).build();
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                is = response.body().byteStream();
                savedFile = new RandomAccessFile(file, "rw");
                savedFile.seek(downloadedLength);
                byte[] b = new byte[1024];
                int len;
                int total = 0;
                while ((len = is.read(b)) != -1) {
                    if (cancelled) {
                        return TYPE_CANCELLED;
                    } else if (paused) {
                        return TYPE_PAUSED;
                    } else {
                        total += len;
                        savedFile.write(b, 0, len);
                        // 计算已下载百分比
                        int progress = (int) ((total + downloadedLength) * 100 / contentLength);
                        publishProgress(progress);
                    }
                }
                response.body().close();
                return TYPE_SUCCESS;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early cancel and pause returns, so the streams
            // close and a cancelled file is removed.
            try {
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
                if (cancelled && file != null) {
                    file.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TYPE_ERROR;
    }

    /**
     * 取消下载
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * 控制下载结果
     *
     * @param status
     *          下载状态
     */
    protected void handleResult(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess(filePath);
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_ERROR:
                listener.onError();
                break;
            case TYPE_CANCELLED:
                listener.onCancelled();
            default:
                break;
        }
    }

    /**
     * 更新下载进度
     * @param progress
     *          进度值
     */
    protected void handleProgress(Integer... progress) {
        int currentProgress = progress[0];
        // Only increases are forwarded, so equal percentages from many small reads reach the
        // listener once.
        if (currentProgress > lastProgress) {
            listener.onProgress(currentProgress);
            lastProgress = currentProgress;
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return download(params);
    }

    @Override
    protected void onPostExecute(Integer status) {
        handleResult(status);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        handleProgress(progress);
    }


}
