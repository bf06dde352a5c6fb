/*
 * Single-method callback that hands over one result of type T.
 */
package com.drareNix.tingche.pushlibrary.platecheck.callback;

public interface ResultCallback<T> {

    void onResult(T data);
}
