/*
 * Uploads image files to the web server as multipart form requests and returns the server's
 * description of each stored file. uploadImage sends one file under the part name "file", and
 * uploadImages sends every given file under the repeated part name "files"; both execute through
 * RequestBuilder with a ResponseHandler and parse the reply with JsonParser. On a non-success
 * reply both report the generic ResultCode message, not the server's text.
 */
package com.drareNix.tingche.model.remote;

import android.util.Pair;

import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.ImageUploader;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.okhttp.request.builder.RequestBuilder;
import com.drareNix.tingche.okhttp.result.ResultCode;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.ResponseHandler;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.List;

public class UploadModel implements ImageUploader {

	/**
	 * 上传图片
	 * @param file          上传的文件
	 */
	@Override
	public void uploadImage(final ResultCallback<UploadImageBean> callback, File file) {
		// A null file skips the request entirely, so the callback is never called.
		if (file != null) {
			MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
			// The file's own name, e.g. photo.jpg, is sent as the part's filename.
			String fileName = file.getName();
			RequestBody requestFile = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), file);
			builder.addFormDataPart("file", fileName, requestFile);
			new RequestBuilder().url(UrlConfig.webUrl + "/file/uploadFile").tag("/file/uploadFiles").body(builder).execute(new ResponseHandler<String>(callback) {
				@Override
				public void onResponse(String response) {
					try {
						if (JsonParser.getInstance().isResultSuccess(response)) {
							UploadImageBean uploadImageBean = JsonParser.getInstance().parseData(response, UploadImageBean.class);
							callback.onSuccess(uploadImageBean);
						} else {
							callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
						}
					} catch (Exception e) {
						// A parse failure here is logged and reported through onError.
						e.printStackTrace();
						callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
					}
				}
			});
		}
	}

	/**
	 * 上传多张图片
	 * @param files         上传的文件数组
	 */
	@Override
	public void uploadImages(final ResultCallback<List<UploadImageBean>> callback, Pair<String, File>[] files) {
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		// There is no null check here: a null array, a null pair or a pair whose File is null
		// throws NullPointerException before any request is sent.
		for (Pair<String, File> file : files) {
			File mUploadFile = file.second;
			String fileName = mUploadFile.getName();
			RequestBody requestFile = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mUploadFile);
			// Every file reuses the part name files, so the server receives them as one repeated
			// field in array order.
			builder.addFormDataPart("files", fileName, requestFile);
		}
		new RequestBuilder().url(UrlConfig.webUrl + "/file/uploadFiles").tag("/file/uploadFiles").body(builder).execute(new ResponseHandler<String>(callback) {
			@Override
			public void onResponse(String response) {
				try {
					if (JsonParser.getInstance().isResultSuccess(response)) {
						// The reply data is parsed as an array, one UploadImageBean per element.
						List<UploadImageBean> uploadImageBeans = JsonParser.getInstance().parseList(response, UploadImageBean[].class);
						callback.onSuccess(uploadImageBeans);
					} else {
						callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
					}
				} catch (Exception e) {
					// As in uploadImage, a parse failure is logged and reported through onError.
					e.printStackTrace();
					callback.onError(ResultCode.EXCEPTION_CODE, ResultCode.EXCEPTION_MESSAGE);
				}
			}
		});
	}
}
