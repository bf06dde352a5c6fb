// Stand-in facade of the app's notification bus (nothing public serves it): hands each event on to the centre org.a.a.c.a.a_2.
package org.app.event.bus.core;

public class AppManager {
    private static final AppManager BUS = new AppManager();

    private AppManager() {
    }

    public static AppManager getBus() {
        return BUS;
    }

    public void sendEvent(String topic, Object data) {
        org.a.a.c.a.a_2.b().a(topic, data);
    }
}
