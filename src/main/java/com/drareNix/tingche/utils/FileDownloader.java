/*
 * Downloads a URL into a directory with OkHttp and reports progress, completion or failure to a
 * PickListener.ResultCallback. onValuesPicked enqueues an asynchronous call whose callbacks post
 * Messages to the handler, which then calls the listener. Message code 1 carries an integer
 * percentage, code 2 the saved file's absolute path, and code 0 the exception.
 */
package com.drareNix.tingche.utils;

import android.os.Handler;
import android.os.Message;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader implements PickListener {
    private final OkHttpClient httpClient;
    private PickListener.ResultCallback listener;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the instance must
     * be created on a thread with a Looper, and listener callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //进度
                case 1:
                    int progress = (int) msg.obj;
                    listener.onIndexPicked(progress);
                    break;
                //完成
                case 2:
                    String filePath = (String) msg.obj;
                    listener.onTextPicked(filePath);
                    break;
                //失败
                case 0:
                    Exception e = (Exception) msg.obj;
                    listener.onError(e);
                    break;
            }
        }
    };

    public FileDownloader(PickListener.ResultCallback callback) {
        httpClient = new OkHttpClient();
        this.listener = callback;
    }


    /**
     * Returns the text after the last slash, so a URL ending in /files/app.apk gives app.apk; with
     * no slash lastIndexOf is -1 and the whole string is returned.
     */
    private String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        return pathandname.substring(start + 1);
    }

    private String ensureDirectory(String path) throws IOException {
        File dir = new File(path);
        if(!dir.mkdirs()) {
            dir.createNewFile();
        }
        return dir.getAbsolutePath();
    }

    @Override
    public void onValuesPicked(final String url, final String savePath) {
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Message message = new Message();
                message.what = 0;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Response response) {
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                InputStream is = null;
                long total = 0;

                try {
                    String path = ensureDirectory(savePath);
                    is = response.body().byteStream();
                    if (!response.isSuccessful())
                        throw new IOException("Unexpected code " + response.code());
                    long fileLength = response.body().contentLength();
                    File file = new File(path, getFileName(url));
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                        Message message = Message.obtain();
                        message.what = 1;
                        // Percentage of bytes written against the declared content length, e.g.
                        // 1024 of 4096 bytes gives 25. A message is posted after every chunk of up
                        // to 2048 bytes.
                        int baifenbi = (int) (total * 1.0f / fileLength * 100);
                        message.obj = baifenbi;
                        handler.sendMessage(message);
                    }
                    fos.flush();

                    // Completion is sent only after end of stream and a successful flush. Any
                    // exception in the try skips it and is reported as an error.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = file.getAbsolutePath();
                    handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = e;
                    handler.sendMessage(message);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }
}
