/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * writes a text log to the crash directory with the time, app version, OS version, device data and
 * the full stack trace. It then passes the exception to the handler that was registered before it,
 * or kills the process if there was none. The log can be written only after install has stored the
 * application context, because saveCrashLog reads package information through it.
 */
package com.drareNix.tingche.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.utils.DateUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 捕获系统运行异常信息，供开发者调试解决异常，可以保存到文件中
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // 系统默认UncaughtException处理类
    private static Thread.UncaughtExceptionHandler defaultHandler;
    // CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    // 程序的Context对象
    private Context context;
    // 程序崩溃日志保存地址
    private static final String crashDir = CacheDirs.downFileDir;

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @throws PackageManager.NameNotFoundException
     * @throws IOException
     */
    private void saveCrashLog(Throwable ex) throws PackageManager.NameNotFoundException,
            IOException {
        // SD卡不可用时不保存
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The boolean from mkdirs is ignored. If the directory cannot be made, the FileWriter
            // below throws IOException, which uncaughtException catches and prints.
            File dir = new File(crashDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // 以当前时间创建log文件
            final long date = System.currentTimeMillis();
            // The name comes from the millisecond clock: a reading of 1234 gives crash1234.txt,
            // and the same value is written as the file's first line.
            File crashFile = new File(crashDir + File.separator + "crash"
                    + date + ".txt");
            // The writer is opened before the try, so a failed open leaves nothing to close. The
            // finally still closes and flushes the file if anything inside the try throws.
            PrintWriter myWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                    crashFile)));
            try {
                Log.e("错误日志文件路径", "" + crashFile.getAbsolutePath());
                // Toast.makeText needs a Looper on the calling thread, so the toast is skipped on
                // threads without one, such as a plain worker thread.
                if (Looper.myLooper() != null) {
                    Toast.makeText(context, "错误日志文件路径:" + crashFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                }
                myWriter.println(date);
                // If the package lookup throws NameNotFoundException, the finally closes the file
                // holding only the timestamp line, and the exception reaches uncaughtException.
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_ACTIVITIES);
                myWriter.println("App Version:" + pi.versionName + "_"
                        + pi.versionCode);
                myWriter.println("OS version:" + Build.VERSION.RELEASE + "_"
                        + Build.VERSION.SDK_INT);
                String now = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                myWriter.println("当前时间:" + now);
                myWriter.println("Vendor:" + Build.MANUFACTURER);
                myWriter.println("Model:" + Build.MODEL);
                myWriter.println("CPU ABI:" + Build.CPU_ABI);
                // Writes the throwable's stack trace, including any cause chain, after the header
                // lines.
                ex.printStackTrace(myWriter);
            } finally {
                myWriter.close();
            }
        }
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void install(Context context) {
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The application context is kept rather than the caller's, so the static singleton does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Both checked failures from logging are printed and then dropped, so a failed log still
        // reaches the delegation below.
        try {
            saveCrashLog(ex);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ex.printStackTrace();
        // Call install only once: a second call reads this handler back as the default, and this
        // call would then go back into the same method.
        if (defaultHandler != null) {
            // 交给系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
