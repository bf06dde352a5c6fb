package com.drareNix.tingche.application;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The manifest's application: Tinker's loader, which hands every lifecycle call to BaseApplication.
 */
public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.drareNix.tingche.application.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
