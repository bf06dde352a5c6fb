/*
 * Static holder for the application context, a main-looper Handler and the login state. init must
 * run before the getters return non-null, and it marks the user logged in when the stored
 * "user_id" preference is non-empty.
 */
package com.drareNix.tingche.application;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drareNix.tingche.utils.SpUtils;

public class AppContextHolder {
    private static Context appContext;

    private static Handler mainHandler;

    private static boolean loggedIn = false;
    /**
     * Stays null when no user id is stored.
     */
    private static String userId;

    public static Context getContext(){
        return appContext;
    }

    public static void init(Context context){
        appContext = context;
        mainHandler = new Handler(Looper.getMainLooper());
        loadLoginState();
    }

    public static Handler getHandler(){
        return mainHandler;
    }

    private static void loadLoginState(){
        String userId = SpUtils.getString(appContext, "user_id");
        loggedIn = !TextUtils.isEmpty(userId);
        if(loggedIn){
            AppContextHolder.userId = userId;
        }
    }

}
