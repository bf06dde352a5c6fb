/*
 * Handler that, for messages whose what is 0x3e9 and whose obj is a String array, forwards the
 * array's second element to the UrlCallback supplied at construction.
 */
package com.drareNix.tingche.receiver.handler;

import android.os.Handler;
import android.os.Message;

public class DownloadHandler extends Handler {

    private Listener listener;
    private UrlCallback callback;

    public DownloadHandler(UrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0x3e9) {
            String[] downFile = (String[]) msg.obj;
            // Arrays of any length other than two, a null obj or a null callback are ignored
            // without error.
            if (downFile != null && downFile.length == 2 && callback != null) {
                if (listener == null) {
                    listener = new NoOpListener();
                }
                callback.onUrl(downFile[1]);
            }
        }
    }
}
