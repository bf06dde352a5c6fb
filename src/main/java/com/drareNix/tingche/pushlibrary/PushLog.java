/*
 * Process-wide text buffer where the push receiver appends timestamped event lines.
 */
package com.drareNix.tingche.pushlibrary;

/**
 * 百度推送消息
 */

public class PushLog {
    public static String log = "";
}
