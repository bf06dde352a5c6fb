// Stand-in for the WeChat API (shrunk name; billing, not available here): answers unpaid; registering and sending both fail.
package com.tencent.b.b.h;

public class a_2 {
    a_2() {
    }

    /** Register the app with WeChat: there is no WeChat here, so it fails. */
    public boolean a(String appId) {
        return false;
    }

    /** Send a pay request: nothing is sent and nothing is paid. */
    public boolean a(com.tencent.b.b.g.a_2 request) {
        return false;
    }
}
