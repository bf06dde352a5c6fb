/*
 * Callbacks for picker results: a key/value pair, or through ResultCallback an index, text or
 * error.
 */
package com.drareNix.tingche.utils;

public interface PickListener {
    void onValuesPicked(String key, String value);


    interface ResultCallback {
        void onError(Exception e);

        void onIndexPicked(int index);

        void onTextPicked(String text);
    }
}
