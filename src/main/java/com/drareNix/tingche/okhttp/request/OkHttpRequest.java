/*
 * Downloads one file over OkHttp and reports progress. Builder collects url, destFileDir and
 * destFileName, which must all be set before download is called. download enqueues a GET, save
 * streams the body to disk on OkHttp's worker thread, and results go back through HttpManager's
 * onSuccess and onFailure. progress posts each onProgress call to HttpManager's handler so the
 * callback never runs on the download thread.
 */
package com.drareNix.tingche.okhttp.request;

import com.drareNix.tingche.okhttp.HttpManager;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件下载
 */
public class OkHttpRequest {

    public static class Builder {
        private String url;
        private String destFileDir;
        private String destFileName;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder destFileDir(String destFileDir) {
            this.destFileDir = destFileDir;
            return this;
        }

        public Builder destFileName(String destFileName) {
            this.destFileName = destFileName;
            return this;
        }

        /**
         * GETs url into destFileDir/destFileName. On the main thread the callback gets
         * onProgress below 1 while bytes arrive, onProgress(1) once the file is complete and
         * closed, then onResponse(file path). A failure or an HTTP status other than 2xx gives
         * onError instead.
         */
        public void download(final ResultCallback<String> callback) {
            final HttpManager manager = HttpManager.getInstance();
            // Tagging with the url lets this request be found by that same url later.
            final Request request = new Request.Builder().url(url).tag(url).build();
            // onBefore runs on the calling thread, before the call is queued.
            callback.onBefore(request);
            manager.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    manager.onFailure(request, e, callback);
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status becomes an IOException so it takes the same
                            // onFailure path as a network error; the message holds the code and
                            // the body text, e.g. HTTP 404 followed by the error page. If reading
                            // that body fails, its own IOException is caught the same way.
                            throw new IOException("HTTP " + response.code() + " " + response.body().string());
                        }
                        String path = save(response, callback);
                        // The final 1 is posted only after save has closed the file, and since the
                        // handler runs posts in order, it follows every partial value.
                        progress(1f, callback);
                        manager.onSuccess(path, callback);
                    } catch (IOException e) {
                        // Errors from save, such as a failed write, end up here too, after any
                        // progress below 1 already posted.
                        manager.onFailure(request, e, callback);
                    }
                }
            });
        }

        private String save(Response response, ResultCallback<String> callback) throws IOException {
            File dir = new File(destFileDir);
            // If the directory still does not exist afterwards, opening the file below throws and
            // the error reaches onFailure.
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, destFileName);
            // contentLength is -1 when the server sends no length; total is then not positive, so
            // no partial progress is posted, only the final 1.
            long total = response.body().contentLength();
            long sum = 0;
            byte[] buffer = new byte[8192];
            InputStream in = response.body().byteStream();
            FileOutputStream out;
            // If the file cannot be opened, the response stream is closed here before rethrowing,
            // because the finally below does not yet cover it.
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    // For example, with total 20000 and a first read of 8192 bytes, progress is
                    // 0.4096; the last read reaches 1.0, which is capped to 0.999.
                    sum += len;
                    // Kept below 1 here: 1 is sent once, after the file is closed.
                    if (total > 0) progress(Math.min(sum / (float) total, 0.999f), callback);
                }
                out.flush();
            } finally {
                // Both streams are closed whether the loop ends normally or a read or write
                // throws.
                out.close();
                in.close();
            }
            return file.getAbsolutePath();
        }

        private void progress(final float progress, final ResultCallback<String> callback) {
            // Each value, partial or final, is posted to HttpManager's handler, so onProgress runs
            // on that handler's thread rather than on the download thread.
            HttpManager.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(progress);
                }
            });
        }
    }
}
