/*
 * Callback that delivers a single boolean outcome to its caller.
 */
package com.drareNix.tingche.callback;

public interface OnBoolResultListener {
    void onResult(boolean result);
}
