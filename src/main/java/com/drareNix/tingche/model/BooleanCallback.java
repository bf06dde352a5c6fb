/*
 * Callback that delivers a Boolean result for a given province and city.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.presenter2.ResultCallback;

public interface BooleanCallback {
    void onResult(ResultCallback<Boolean> result, String province, String city);
}
