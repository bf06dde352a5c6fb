package com.drareNix.tingche.okhttp;

/**
 * url类
 */

public class UrlConfig {
    /**
     * Not final, so these base addresses can be reassigned while running.
     */
    /**
     * The backend's address; the system property "parking.server" points it at another server.
     */
    public static String host = System.getProperty("parking.server", "https://www.parking.example/");
    public static String apiUrl = host + "app/";
    public static String emptyUrl ="";
    public static String webUrl = host;
    public static String appUrl = host + "app/";
}
