/*
 * Starts the application as a process launch would, through Host.start. It then checks what
 * initialisation left behind: the application class, the instance held by SampleApplicationLike
 * and the crash handler installed as the default uncaught-exception handler. It also checks the
 * download cache directory on disk and ARouter's degrade service.
 */
package com.drareNix.tingche.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.crash.CrashHandler;
import com.drareNix.tingche.degrade.LoginDegradeService;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The process starts through Tinker's loader and InitializeService initialises the app. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndInitialisesItsServices() {
        Application app = Host.start();

        assertTrue(app instanceof SampleApplication);
        assertNotNull("BaseApplication ran", SampleApplicationLike.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(new File(CacheDirs.downFileDir).isDirectory());
        // /xxx/xxx has no route, so navigation must yield the LoginDegradeService instance.
        assertTrue(ARouter.getInstance().build("/xxx/xxx").navigation() instanceof LoginDegradeService);
    }
}
