/*
 * Runs submitted Runnables on a shared thread pool so callers are not blocked while the work runs.
 * getInstance lazily creates the one instance. The pool is built by that instance's field
 * initialisers, with sizes based on the processor count, and execute forwards each non-null task
 * to it.
 */
package com.drareNix.tingche.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 多线程运行，不会出现单线程的阻塞
 */
public class BackgroundExecutor {
    /**
     * Declared volatile so that the unlocked first check in getInstance never sees a half-built
     * instance.
     */
    private static volatile BackgroundExecutor instance;

    private BackgroundExecutor() {}
    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null)
                    instance = new BackgroundExecutor();
            }
        }
        return instance;
    }

    // 保持线程存活的时间
    private long keepAliveTime = 1;
    private final TimeUnit timeUnit = TimeUnit.SECONDS;
    // 最核心线程数
    private int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
    // 最大线程数
    private int maximumPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    /**
     * With four processors this gives a core of 5 and a maximum of 9 threads. The queue has no
     * capacity bound, so tasks wait in it once the core threads are busy.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize,
            maximumPoolSize, keepAliveTime, timeUnit, new LinkedBlockingQueue<Runnable>(),
            Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());

    /**
     * A null command is dropped without error.
     */
    public void execute(Runnable command) {
        if (command != null) {
            executor.execute(command);
        }
    }
}
