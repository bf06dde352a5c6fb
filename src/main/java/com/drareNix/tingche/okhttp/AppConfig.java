/*
 * Central app settings: endpoint URLs built from UrlConfig, a shared instance with a header map
 * and tab state, and helpers that stamp request parameters with the installed package's name and
 * version code. Request builders such as MapMarkerRequest call addVersionParams on their map
 * before sending it.
 */
package com.drareNix.tingche.okhttp;

import android.content.pm.PackageInfo;

import com.drareNix.tingche.application.AppInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    public static AppConfig instance;

    /**
     * These constants are computed once, from UrlConfig's fields, when AppConfig loads, so a later
     * change to UrlConfig.host does not reach them; e.g. sdkConfigUrl is host + "app/" +
     * "c2ms/config/getcontentnew".
     */
    public final static String sdkConfigUrl = UrlConfig.appUrl + "c2ms/config/getcontentnew";
    public final static String newsListUrl = UrlConfig.webUrl + "/news/index.html";
    public final static String newsDetailUrl = UrlConfig.webUrl + "/news/detail.html";

    public final static String noticeUrl = UrlConfig.webUrl + "/omcs/pc/appNotice/getAppNotice";
    public final static String helpUrl = UrlConfig.webUrl + "/link/help/index.html";
    public final static String privacyFileUrl = UrlConfig.webUrl + "/link/privacy-file.html";       //隐私文件
    public final static String privacyPolicyUrl = UrlConfig.webUrl + "/link/privacy-policy.html";   //隐私政策
    public final static String aboutUsUrl = UrlConfig.webUrl + "/link/about-us.html";
    public final static String aboutUrl = aboutUsUrl;
    public final static String newestVersionUrl = UrlConfig.webUrl + "/app/pc/appVersion/getNewestVersion";
    /**
     * Starts empty, and no method here adds to it; getHeaders returns this live map, so callers
     * fill it by mutation.
     */
    private HashMap<String, String> headers = new HashMap<>();

    private WebAction webAction;
    /**
     * Static, so setTabIndex on any instance changes the value that every instance sees.
     */
    public static int tabIndex;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    public void setWebAction(WebAction action) {
        this.webAction = action;
    }

    /**
     * Adds or overwrites two keys: "versionName" gets PackageInfo.packageName, and "versionCode"
     * gets the code as decimal text, e.g. 42 becomes "42"; a null PackageInfo makes the first put
     * throw.
     */
    public void addVersionParams(HashMap<String, String> params) {
        AppInfo.getInstance().getUserId();

        PackageInfo pinfo = AppInfo.getInstance().getPackageInfo();
        params.put("versionName", pinfo.packageName);
        params.put("versionCode", String.valueOf(pinfo.versionCode));
    }

    /**
     * The same two keys for a JSON body; a JSONException is only printed, so the object may come
     * back with neither key or only the first.
     */
    public void addVersionParams(JSONObject params) {
        PackageInfo pinfo = AppInfo.getInstance().getPackageInfo();
        try {
            params.put("versionName", pinfo.packageName);
            params.put("versionCode", String.valueOf(pinfo.versionCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds exactly the version fields and nothing else.
     */
    public void prepareParams(HashMap<String, String> params) {
        addVersionParams(params);
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
