/*
 * Holds the platform identifier and the key name used for the token.
 */
package com.drareNix.tingche.common;

/**
 * 部署常量定义
 */
public class DeployConstants {

    public static  String platform="ANDROID_DEPLOY";//系统标识
    public static  String tokenKey="token";//用户标识
}
