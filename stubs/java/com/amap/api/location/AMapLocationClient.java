// Stand-in for the AMap location SDK's AMapLocationClient (a device; not available here): delivers fixes at a location taken from system properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * startLocation() delivers a fix to every registered listener on the main thread (posted to the
 * main looper), with error code 0 and province, city, district and address filled (left empty when
 * the option's needAddress is false). With an
 * interval above 0 and once-location off it repeats every interval until stopLocation().
 *
 * The fix comes from these system properties (read at each fix):
 *   amap.location.lat, amap.location.lng   (default 29.653482, 91.171961: Lhasa)
 *   amap.location.province, amap.location.city, amap.location.district, amap.location.address,
 *   amap.location.aoi                      (defaults 西藏自治区, 拉萨市, 城关区, their concatenation, "")
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = currentFix();
            boolean repeat = !option.onceLocation && option.interval > 0;
            if (!repeat) {
                started = false;
            }
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(fix);
            }
            if (repeat && started) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** Stops location and drops every listener; the client is not used after this. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private AMapLocation currentFix() {
        String provider = option.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors ? "gps" : "lbs";
        AMapLocation fix = new AMapLocation(provider);
        fix.setLatitude(number("amap.location.lat", 29.653482));
        fix.setLongitude(number("amap.location.lng", 91.171961));
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        String province = text("amap.location.province", "西藏自治区");
        String city = text("amap.location.city", "拉萨市");
        String district = text("amap.location.district", "城关区");
        String address = text("amap.location.address", province + city + district);
        String aoi = text("amap.location.aoi", "");
        if (!option.needAddress) {
            province = city = district = address = aoi = "";
        }
        fix.setCity(city);
        fix.fill(province, district, address, aoi);
        return fix;
    }

    private static double number(String name, double fallback) {
        try {
            String v = System.getProperty(name);
            return v == null || v.trim().isEmpty() ? fallback : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(String name, String fallback) {
        String v = System.getProperty(name);
        return v == null ? fallback : v;
    }
}
