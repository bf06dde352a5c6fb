/*
 * Reports progress for a single file as the int per.
 */
package com.drareNix.tingche.upload;

import java.io.File;

public interface OnProgressListener {
    void onProgress(File file, int per);
}
