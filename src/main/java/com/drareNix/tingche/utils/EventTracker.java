/*
 * Records an event only as an INFO line through AppLogger. The context is not used.
 */
package com.drareNix.tingche.utils;

import android.content.Context;

import java.util.Map;

/**
 * 埋点事件记录，目前只写入日志。
 */
public class EventTracker {

    public static void trackEvent(Context context, String eventId, Map<String, String> params) {
        AppLogger.getInstance().info("event " + eventId + " " + params);
    }
}
