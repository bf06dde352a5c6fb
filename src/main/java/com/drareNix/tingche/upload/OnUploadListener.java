/*
 * Signals that an upload started and finished, passing a list of strings.
 */
package com.drareNix.tingche.upload;

import java.util.List;

public interface OnUploadListener {
    void onStart();
    void onComplete(List<String> list);
}
