/*
 * Holds two shared fixed-size thread pools, built when the class is first loaded, and returns the
 * same pool from every accessor call, so callers share its threads and queue.
 */
package com.selravik.kompis.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AppExecutors {

    private AppExecutors() {
    }

    /**
     * A fixed pool creates threads as tasks arrive, up to these counts, then queues further tasks
     * without limit.
     */
    private static final int HIGHPRIO_THREAD_COUNT = 6;
    private static final int STDPRIO_THREAD_COUNT = 7;

    private static final ThreadFactory STANDARD_PRIO_THREAD_FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ThreadKompis-StdPrio");
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    };

    private static final ThreadFactory HIGH_PRIO_THREAD_FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ThreadKompis-HighPrio");
            // MAX_PRIORITY is only a scheduler hint and does not guarantee these tasks run before
            // standard-pool tasks.
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    };

    /**
     * The standard priority thread pool.
     */
    private static final ExecutorService STANDARD_PRIO_EXECUTOR =
            Executors.newFixedThreadPool(STDPRIO_THREAD_COUNT, STANDARD_PRIO_THREAD_FACTORY);
    /**
     * The high priority thread pool.
     */
    private static final ExecutorService HIGH_PRIO_EXECUTOR =
            Executors.newFixedThreadPool(HIGHPRIO_THREAD_COUNT, HIGH_PRIO_THREAD_FACTORY);

    /**
     * Returns the one shared instance, so shutting it down disables it for every caller.
     */
    public static ExecutorService highPrio() {
        return HIGH_PRIO_EXECUTOR;
    }

    public static ExecutorService stdPrio() {
        return STANDARD_PRIO_EXECUTOR;
    }
}
