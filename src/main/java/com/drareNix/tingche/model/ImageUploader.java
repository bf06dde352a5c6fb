/*
 * Uploads one file, or several files each paired with a string key, and reports either one
 * UploadImageBean or a list of them through a ResultCallback.
 */
package com.drareNix.tingche.model;

import android.util.Pair;

import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.presenter2.ResultCallback;

import java.io.File;
import java.util.List;

public interface ImageUploader {
    void uploadImage(ResultCallback<UploadImageBean> resultCallback, File file);
    void uploadImages(ResultCallback<List<UploadImageBean>> resultCallback, Pair<String, File>[] imageFiles);
}
