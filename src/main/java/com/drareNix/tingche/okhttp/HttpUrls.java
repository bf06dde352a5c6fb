package com.drareNix.tingche.okhttp;

/**
 * Web page addresses, the same values as AppConfig's.
 */
public class HttpUrls {
    public static final String newsDetailUrl = AppConfig.newsDetailUrl;
}
