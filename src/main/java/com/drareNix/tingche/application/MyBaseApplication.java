/*
 * Plain Application subclass adding nothing beyond the framework's onCreate.
 */
package com.drareNix.tingche.application;

import android.app.Application;

public class MyBaseApplication   extends Application {
    private static final String TAG = "AppApplication";


    @Override
    public void onCreate() {
        super.onCreate();
    }

}
