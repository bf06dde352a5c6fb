// Stand-in facade of the app's notification bus (nothing public serves it): hands each post on to the centre org.a.a.c.a.a_2.
package org.simple.notify.center.event;

public class NotificationCenter {
    private static final NotificationCenter DEFAULT = new NotificationCenter();

    private NotificationCenter() {
    }

    public static NotificationCenter getDefault() {
        return DEFAULT;
    }

    public void postNotification(String topic) {
        org.a.a.c.a.a_2.b().b(topic);
    }
}
