// Stand-in for the AMap location SDK's AMapLocation (a device service; not available here): an android.location.Location with the address fields the app reads.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /**
     * In this stub, province, district, address and AOI name can only be set together through
     * fill, whereas the AMap SDK's AMapLocation has a public setter for each.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String aoiName = "";
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    // Filled by AMapLocationClient.
    void fill(String province, String district, String address, String aoiName) {
        this.province = province;
        this.district = district;
        this.address = address;
        this.aoiName = aoiName;
        this.errorCode = 0;
        this.errorInfo = "success";
    }
}
