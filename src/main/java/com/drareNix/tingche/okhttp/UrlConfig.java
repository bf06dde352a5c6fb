package com.drareNix.tingche.okhttp;

/**
 * url类
 */

public class UrlConfig {
    /**
     * Not final, so these base addresses can be reassigned while running.
     */
    public static String apiUrl = "https://www.parking.example/app/";
    public static String emptyUrl ="";
    public static String webUrl = "https://www.parking.example/";
    public static String appUrl = "https://www.parking.example/app/";
}
