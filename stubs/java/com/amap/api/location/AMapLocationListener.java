// Stand-in for the AMap location SDK's AMapLocationListener (a device service; not available here): receives the fixes AMapLocationClient delivers.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
