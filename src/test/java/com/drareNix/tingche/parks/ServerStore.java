/*
 * Reaches into the test server's private state by reflection. store() fetches the server's store
 * field, list() reads a named list from it, and addCopies clones an entry of its parks map. Every
 * lookup is by a field name declared on the object's own class, so a renamed or inherited field
 * fails with an IllegalStateException that wraps the reflection error.
 */
package com.drareNix.tingche.parks;

import com.drareNix.tingche.testing.AppTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

/** Reads and seeds the replacement server's in-memory store, for what no endpoint shows. */
public final class ServerStore {
    private ServerStore() {
    }

    /**
     * Primitive fields come back boxed, so a double field reads as a Double, which callers cast
     * to.
     */
    public static Object get(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object owner, String name, Object value) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object store() {
        return get(AppTestRunner.server(), "store");
    }

    /** A list the store keeps, e.g. "bookings" or "evaluations". */
    public static List<?> list(String name) {
        return (List<?>) get(store(), name);
    }

    /** Adds copies of park ckid, named "name 1".."name count", each 'step' degrees of latitude further north. */
    @SuppressWarnings("unchecked")
    static void addCopies(String ckid, int count, double step) {
        // parks is keyed by ckid; a ckid that is not in the map gives null, and getClass() below
        // then throws a NullPointerException.
        Map<String, Object> parks = (Map<String, Object>) get(store(), "parks");
        Object park = parks.get(ckid);
        try {
            // The copy needs a no-argument constructor, and setAccessible allows it to be private.
            java.lang.reflect.Constructor<?> make = park.getClass().getDeclaredConstructor();
            make.setAccessible(true);
            for (int i = 1; i <= count; i++) {
                Object copy = make.newInstance();
                for (Field f : park.getClass().getDeclaredFields()) {
                    // Final fields keep what the constructor set; every other field takes the
                    // original's value, so object fields share the same references.
                    if (!Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(park));
                    }
                }
                set(copy, "ckid", ckid + "-" + i);
                set(copy, "cname", get(park, "cname") + " " + i);
                set(copy, "lat", (Double) get(park, "lat") + step * i);
                // Each copy gets id ckid-i, the name plus " i", and lat + step × i, so with step
                // 0.0008 copy 3 lies 0.0024 degrees north; an existing key ckid-i would be
                // replaced.
                parks.put(ckid + "-" + i, copy);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
