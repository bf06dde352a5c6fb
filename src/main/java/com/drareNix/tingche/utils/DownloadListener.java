/*
 * Receives a download's progress percentages and its outcome: success with the saved path, error,
 * pause or cancellation.
 */
package com.drareNix.tingche.utils;

public interface DownloadListener {

    /**
     * 下载进度回调
     * @param percent 进度百分比
     */
    void onProgress(int percent);

    void onSuccess(String downloadLocalPath);

    void onError();

    void onPaused();

    void onCancelled();
}
