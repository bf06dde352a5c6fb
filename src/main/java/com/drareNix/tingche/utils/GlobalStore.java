/*
 * A static map guarded by the class lock. Values can be put or cleared, and a put with an existing
 * key replaces its value.
 */
package com.drareNix.tingche.utils;

import java.util.HashMap;

/**
 * 进程内的全局键值缓存，进程结束即失效。
 */
public class GlobalStore {

    private static final HashMap<String, String> values = new HashMap<>();

    public static synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public static synchronized void clear() {
        values.clear();
    }
}
