// Stand-in for Firebase's shared executors registrar (com.google.firebase:firebase-common): the background, lite and blocking executors, made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LazyProvider;

public final class ExecutorsRegistrar {
    private ExecutorsRegistrar() {}

    /** Background work: a few threads below normal priority. */
    public static final LazyProvider a = new LazyProvider(() -> Executors.newScheduledThreadPool(
            Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), factory("Firebase Background", Thread.NORM_PRIORITY - 1)));
    /** Short non-blocking work: one thread per core. */
    public static final LazyProvider b = new LazyProvider(() -> Executors.newScheduledThreadPool(
            Runtime.getRuntime().availableProcessors(), factory("Firebase Lite", Thread.NORM_PRIORITY)));
    /** Blocking I/O: threads as needed. */
    public static final LazyProvider c = new LazyProvider(() -> Executors.newScheduledThreadPool(
            0, factory("Firebase Blocking", Thread.NORM_PRIORITY - 1)));

    private static ThreadFactory factory(String prefix, int priority) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + " Thread #" + count.getAndIncrement());
            thread.setDaemon(true);
            thread.setPriority(priority);
            return thread;
        };
    }
}
