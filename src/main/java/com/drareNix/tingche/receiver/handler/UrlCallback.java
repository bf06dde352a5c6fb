/*
 * Receives the URL string that DownloadHandler takes from a 0x3e9 message.
 */
package com.drareNix.tingche.receiver.handler;

public interface UrlCallback {

    public void onUrl(String url);


}
