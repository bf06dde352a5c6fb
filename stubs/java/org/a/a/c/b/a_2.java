// Stand-in for the app's notification bus observer (shrunk name org.a.a.c.b.a_2; nothing public serves it): registered under a key, receives the topics it lists.
package org.a.a.c.b;

import org.a.a.b.c;

public abstract class a_2 {
    private final String observerKey;

    /**
     * @param key the key the centre files this observer under (unregister passes it again)
     * @param who an optional name of the observer; not used for delivery
     */
    public a_2(String key, String who) {
        this.observerKey = key;
    }

    /** The topics to receive (null entries are ignored). Read at each post. */
    public abstract String[] a();

    /** Receives one event, on the main thread. */
    public abstract void a(c event);

    /** The key given to the constructor; used by the centre. */
    public final String observerKey() {
        return observerKey;
    }
}
