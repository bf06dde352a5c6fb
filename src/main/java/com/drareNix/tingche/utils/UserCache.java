/*
 * Stores the logged-in user's fields in preferences through SpUtils, and clears them again on
 * logout. saveUser also publishes the user id to AppInfo and to GlobalStore. clearUser removes a
 * fixed set of keys and empties GlobalStore.
 */
package com.drareNix.tingche.utils;

import android.content.Context;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.User;

public class UserCache {
    private static UserCache instance;

    private Context context;

    /**
     * Public, so callers can create instances besides the one shared through getInstance.
     */
    public UserCache(Context context) {
        this.context = context;
    }

    /**
     * Lazily created without locking. The first Context passed is kept.
     */
    public static UserCache getInstance(Context context) {
        if (instance == null) {
            instance = new UserCache(context);
        }
        return instance;
    }

    public void clearUser() {
        SpUtils.remove(context, "user_quarters");
        SpUtils.remove(context, "user_name");
        SpUtils.remove(context, "user_id");
        SpUtils.remove(context, "user_image");
        SpUtils.remove(context, "user_phone");
        SpUtils.remove(context, "email");
        GlobalStore.clear();
    }

    private String nullToEmpty(String s)
    {
        String res;
        // Turns null into an empty string before storing. For example, a user with no email is
        // stored as "".
        res = s==null?"":s;
        return res;
    }

    public void saveUser(User user) {
        SpUtils.put(context, "user_phone", nullToEmpty(user.getPhonenum()));
        SpUtils.put(context, "user_name", nullToEmpty(user.getUsername()));
        SpUtils.put(context, "user_id", nullToEmpty(user.getHyid()));
        SpUtils.put(context, "user_login_pass", user.isPwdisnull());
        // Stores only whether a pay password exists, never its value.
        SpUtils.put(context, "user_pay_pass", user.getPayPwd() != null);
        SpUtils.put(context, "email", nullToEmpty(user.getEmail()));
        // Passes hyid unconverted, so a null id reaches AppInfo as null even though preferences
        // hold "".
        AppInfo.getInstance().setUserId(user.getHyid());
        GlobalStore.put("MODEL_PHONE", user.getHyid());
    }
}
