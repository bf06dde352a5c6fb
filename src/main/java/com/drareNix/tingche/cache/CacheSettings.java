package com.drareNix.tingche.cache;

/**
 * 缓存机制的设置
 */

public class CacheSettings {
     //重试次数
     public static int retryLimit = 3;
     //刚开始下载位置
     public static  int initialIndex = 0;
    //每次读取的数据量
     public static int maxCount = 10;
    //权限申请的请求码
     public static int permissionRequestCode = 1;
}
