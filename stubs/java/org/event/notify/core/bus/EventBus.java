// Stand-in facade of the app's notification bus (nothing public serves it): hands each post on to the centre org.a.a.c.a.a_2.
package org.event.notify.core.bus;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(String topic) {
        org.a.a.c.a.a_2.b().b(topic);
    }
}
