// Stand-in for Tencent Bugly's Beta (an upgrade and hot-fix service; not available here): no-op.
package com.tencent.bugly.beta;

public class Beta {
    private Beta() {
    }

    public static void installTinker(Object applicationLike) {
    }

    public static void unInit() {
    }
}
