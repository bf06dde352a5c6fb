// Stand-in for Tencent Bugly's BuglyStrategy (a crash report service; not available here): keeps the settings, uses none.
package com.tencent.bugly;

public class BuglyStrategy {
    private boolean uploadProcess = true;

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }
}
