/*
 * Lazy process-wide holder of a cached thread pool. getInstance and onDestory both synchronize on
 * the class, and after onDestory the next getInstance builds a fresh pool.
 */
package com.sybelio.library.liveroom.common.utils.system;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 直播间后台任务线程池，退出直播间时 onDestory 关闭
 */
public class CourseThreadPool {
    private static CourseThreadPool instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized CourseThreadPool getInstance() {
        if (instance == null) {
            instance = new CourseThreadPool();
        }
        return instance;
    }

    /**
     * A reference kept across onDestory points at a shut-down executor, which rejects new tasks
     * with RejectedExecutionException.
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Running tasks finish; the next getInstance makes a new pool.
     */
    public static synchronized void onDestory() {
        if (instance != null) {
            instance.executor.shutdown();
            instance = null;
        }
    }
}
