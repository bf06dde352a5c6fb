// Stand-in for the AMap search SDK's WalkRouteResult (its server can't be had here): only named by the app's listener signatures; never delivered.
package com.amap.api.services.route;

public class WalkRouteResult {
    WalkRouteResult() {
    }
}
