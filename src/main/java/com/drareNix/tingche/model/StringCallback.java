/*
 * Callback contract that hands the caller a ResultCallback to receive a String result.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.presenter2.ResultCallback;

public interface StringCallback {
    void onResult(ResultCallback<String> result);
}
