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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S3: an uncaught exception is written to a crash file in the download folder. */
@RunWith(AppTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsWrittenToACrashFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.start();

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("车位数据异常"));

        // The handler keeps the folder of the first test process that loaded it (one JVM runs many).
        Field crashDir = CrashHandler.class.getDeclaredField("crashDir");
        crashDir.setAccessible(true);
        File[] files = new File((String) crashDir.get(null)).listFiles((dir, name) -> name.startsWith("crash") && name.endsWith(".txt"));
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("IllegalStateException: 车位数据异常"));
        assertTrue(text.contains("App Version:1.0.0_1"));
    }
}
