/*
 * Process-wide singleton holding the context, the stored user id, this package's PackageInfo and
 * the last known location. init reads the "user_id" preference and loads package info. setLocation
 * and setUserId overwrite state later. When no location is set, the getters fall back to the
 * CityDefaults city and coordinate, so callers never receive a null location or LatLng.
 */
package com.drareNix.tingche.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;

public class AppInfo {


    private static AppInfo instance;

    public Context context;

    private AMapLocation location;

    private String userId;

    private PackageInfo packageInfo;

    /**
     * Created on the first call and reused after; its fields stay unset until init runs.
     */
    public static AppInfo getInstance(){
        if(instance == null){
            instance = new AppInfo();
        }
        return instance;
    }

    public void init(Context context){
        this.context = context;

        userId = SpUtils.getString(context, "user_id");

        loadPackageInfo(context);

    }

    public void setLocation(AMapLocation aMapLocation){
        this.location = aMapLocation;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public String getUserId(){
        return this.userId;
    }

    public void loadPackageInfo(Context context){
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is reported rather than thrown, leaving packageInfo null.
            CrashHelper.reportException(e);
        }

        packageInfo = info;
    }

    public AMapLocation getLocation(){
        // The default is cached, so once built it is returned until setLocation replaces it.
        if(this.location == null){
            this.location = createDefaultLocation();
        }
        return this.location;
    }

    public LatLng getLatLng(){
        LatLng latLng;
        // Unlike getLocation, this caches no default; with no location it returns the shared
        // CityDefaults coordinate.
        if(this.location != null){
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        else{
            latLng = CityDefaults.defaultLatLng;
        }
        return latLng;
    }

    public AMapLocation createDefaultLocation(){
        AMapLocation aMapLocation = new AMapLocation(CityDefaults.cityName);
        aMapLocation.setCity(CityDefaults.cityName);
        aMapLocation.setLatitude(CityDefaults.defaultLatLng.latitude);
        aMapLocation.setLongitude(CityDefaults.defaultLatLng.longitude);
        return aMapLocation;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }
}
