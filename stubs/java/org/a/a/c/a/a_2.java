// Stand-in for the app's notification centre (shrunk name org.a.a.c.a.a_2; nothing public serves it): one in-memory bus that delivers each posted topic and data to the observers registered for it, on the main thread.
package org.a.a.c.a;

import android.os.Handler;
import android.os.Looper;

import org.a.a.b.c;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Observers are filed by key; registering again under the same key replaces the old one.
 * A post delivers the event to every observer registered at that moment whose topic list
 * contains the topic, in registration order. Delivery is on the main thread: a post made on the
 * main thread calls the observers directly, before the post returns; a post from another thread is
 * handed to the main looper (Handler on Looper.getMainLooper()) and delivered there.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Map<String, org.a.a.c.b.a_2> observers = new LinkedHashMap<>();
    private Handler mainHandler;

    private a_2() {
    }

    /** The single centre. */
    public static a_2 b() {
        return INSTANCE;
    }

    /** Register an observer under its key. */
    public synchronized void a(org.a.a.c.b.a_2 observer) {
        if (observer != null) {
            observers.put(observer.observerKey(), observer);
        }
    }

    /** Unregister the observer filed under this key. */
    public synchronized void a(String key) {
        observers.remove(key);
    }

    /** Post a topic without data. */
    public void b(String topic) {
        a(topic, null);
    }

    /** Post a topic with data. */
    public void a(final String topic, final Object data) {
        if (topic == null) {
            return;
        }
        final List<org.a.a.c.b.a_2> targets;
        synchronized (this) {
            targets = new ArrayList<>(observers.values());
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(targets, topic, data);
        } else {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(targets, topic, data);
                }
            });
        }
    }

    private synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void deliver(List<org.a.a.c.b.a_2> targets, String topic, Object data) {
        c event = new c(topic, data, null);
        for (org.a.a.c.b.a_2 observer : targets) {
            String[] topics = observer.a();
            if (topics == null) {
                continue;
            }
            for (String t : topics) {
                if (topic.equals(t)) {
                    observer.a(event);
                    break;
                }
            }
        }
    }
}
