/*
 * Values go in through putExtra and come out through getExtra; the other put and get methods only
 * delegate to them. Both sides lock the shared static map. A token read back counts only if it
 * matches the identity hash of the object cached now under that key. So after a later put under
 * the same key, an older Intent carrying the earlier token gets def instead.
 */
package com.drareNix.tingche.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Intent 参数存取。
 * String、int、Bundle、Parcelable、List 和 Serializable 按原类型放入 Intent；其他对象（如回调接口、
 * 未序列化的实体）放进进程内缓存，Intent 里只带一个标记，取出时换回原对象。每个键只缓存最近一次放入的对象。
 */
public class IntentUtils {

    /**
     * getExtra treats any string extra that starts with this prefix as a token, including one that
     * was put as a plain String.
     */
    private static final String OBJECT_TOKEN = "IntentUtils.object@";

    /**
     * Keyed by extra key, not by token, so each key holds one object; nothing in this class
     * removes entries.
     */
    private static final HashMap<String, Object> objects = new HashMap<>();

    public static void putExtra(Intent intent, String key, Object value) {
        // A null value takes the String branch and is stored as a null String extra, which
        // getExtra then turns into def.
        if (value == null || value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, ((Integer) value).intValue());
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof List) {
            // Any List is copied into an ArrayList, which goes in through the Serializable
            // overload; this check comes before Serializable so non-serializable List types are
            // accepted too.
            intent.putExtra(key, new ArrayList<>((List<?>) value));
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            synchronized (objects) {
                objects.put(key, value);
            }
            // The token carries the identity hash so getExtra can tell whether the cached object
            // is still the one this Intent was given.
            intent.putExtra(key, OBJECT_TOKEN + System.identityHashCode(value));
        }
    }

    public static void put(Intent intent, String key, String value) {
        putExtra(intent, key, value);
    }

    public static void putStringExtra(Intent intent, String key, String value) {
        putExtra(intent, key, value);
    }

    public static void putValue(Intent intent, String key, Object value) {
        putExtra(intent, key, value);
    }

    /**
     * 取出 putExtra 放入的值，没有时返回 def
     */
    public static Object getExtra(Intent intent, String key, Object def) {
        if (intent == null || intent.getExtras() == null) {
            return def;
        }
        Object value = intent.getExtras().get(key);
        if (value instanceof String && ((String) value).startsWith(OBJECT_TOKEN)) {
            synchronized (objects) {
                Object cached = objects.get(key);
                // A missing cached object or a hash mismatch turns the token into null, so the
                // caller gets def rather than a token string.
                value = cached != null && value.equals(OBJECT_TOKEN + System.identityHashCode(cached)) ? cached : null;
            }
        }
        return value == null ? def : value;
    }

    public static Object get(Intent intent, String key, Object def) {
        return getExtra(intent, key, def);
    }

    public static Object getValue(Intent intent, String key, Object def) {
        return getExtra(intent, key, def);
    }

    public static Object getObjectExtra(Intent intent, String key, Object def) {
        return getExtra(intent, key, def);
    }

    public static Object getParcelable(Intent intent, String key, Object def) {
        return getExtra(intent, key, def);
    }

    /**
     * Reads the raw extra without token handling, so a value put through the object cache comes
     * back as its token string.
     */
    public static String getStringExtra(Intent intent, String key) {
        return intent == null ? null : intent.getStringExtra(key);
    }

    public static int getIntExtra(Intent intent, String key, int def) {
        return intent == null ? def : intent.getIntExtra(key, def);
    }
}
