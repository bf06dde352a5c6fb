/*
 * Reports whether either the GPS or the network location provider is enabled, reading both through
 * the application context's LocationManager.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils
{
  public static boolean isLocationEnabled(Context context)
  {
    LocationManager locationManager = (LocationManager)context.getApplicationContext().getSystemService("location");
    boolean gps = locationManager.isProviderEnabled("gps");
    boolean network = locationManager.isProviderEnabled("network");
    return gps || network;
  }
}
