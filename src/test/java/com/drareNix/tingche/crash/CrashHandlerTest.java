/*
 * Checks that once Host.start has run, the default uncaught-exception handler writes the exception
 * and the app version to a crash*.txt file. It also checks that the handler hands the same
 * throwable on to the handler that was the default before the start. Both cases read the handler's
 * folder through crashFiles, which takes CrashHandler's static crashDir field by reflection. That
 * folder lasts for the whole JVM, so the background-thread case deletes the file it reads, because
 * the first case expects exactly one file.
 */
package com.drareNix.tingche.crash;

import android.os.Environment;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** An uncaught exception is written to a crash file in the download folder. */
@RunWith(AppTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsWrittenToACrashFile() throws Exception {
        // External storage is marked as mounted before Host.start, so the start already sees
        // mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.start();

        // The handler is called directly on the test thread rather than by throwing, so the test
        // thread itself keeps running and can read the file afterwards.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("车位数据异常"));

        File[] files = crashFiles();
        // Exactly one file is expected, which holds only because the other case removes the file
        // it leaves behind.
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("IllegalStateException: 车位数据异常"));
        assertTrue(text.contains("App Version:1.0.0_1"));
    }

    @Test
    public void crashOnABackgroundThreadIsWrittenAndPassedToThePreviousHandler() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Throwable[] passedOn = new Throwable[1];
        // A one-element array holds the passed-on throwable, because a lambda cannot assign a
        // local variable.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
        Host.start();

        IllegalStateException crash = new IllegalStateException("后台同步异常");
        Thread worker = new Thread(() -> { throw crash; });
        worker.start();
        // An uncaught exception is dispatched on the dying thread before it ends, so once join
        // returns the handler has finished writing.
        worker.join();

        File[] files = crashFiles();
        // File sorts by pathname, so the last entry is taken as the newest crash file.
        Arrays.sort(files);
        File newest = files[files.length - 1];
        String text = new String(Files.readAllBytes(newest.toPath()), StandardCharsets.UTF_8);
        assertTrue(newest.delete()); // the folder outlives this test, and the other case counts its files
        // assertSame shows that the very object thrown on the worker reached the earlier handler,
        // not a copy or a wrapper.
        assertSame(crash, passedOn[0]);
        assertTrue(text.contains("IllegalStateException: 后台同步异常"));
    }

    /** The crash files in the handler's folder, which is the first test process's (one JVM runs many). */
    private static File[] crashFiles() throws Exception {
        Field crashDir = CrashHandler.class.getDeclaredField("crashDir");
        crashDir.setAccessible(true);
        // get(null) reads a static field, and only names shaped crash*.txt are counted.
        return new File((String) crashDir.get(null)).listFiles((dir, name) -> name.startsWith("crash") && name.endsWith(".txt"));
    }
}
