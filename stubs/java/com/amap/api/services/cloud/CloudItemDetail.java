// Stand-in for the AMap search SDK's CloudItemDetail (its cloud server can't be had here): only named by the app's listener signature; never delivered.
package com.amap.api.services.cloud;

public class CloudItemDetail extends CloudItem {
    CloudItemDetail() {
    }
}
