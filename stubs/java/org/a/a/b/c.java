// Stand-in for the app's notification bus event (shrunk name org.a.a.b.c; nothing public serves it): a posted topic with its data.
package org.a.a.b;

public class c {
    private final String topic;
    private final Object data;
    private final String sender;

    public c(String topic, Object data, String sender) {
        this.topic = topic;
        this.data = data;
        this.sender = sender;
    }

    /** The topic. */
    public String a() {
        return topic;
    }

    /** The data posted with the topic, or null. */
    public Object b() {
        return data;
    }

    /** Who posted it; posts through the centre name no sender, so this is null. */
    public String c() {
        return sender;
    }
}
