/*
 * Listener with no behaviour, which DownloadHandler assigns when its listener field is null.
 */
package com.drareNix.tingche.receiver.handler;

public class NoOpListener implements Listener {
}
