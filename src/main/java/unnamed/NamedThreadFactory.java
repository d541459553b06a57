/*
 * Creates threads through the platform default factory, wrapping each runnable in an InfiniteEvent
 * that also receives this factory. Each thread is named "<prefix> Thread #<n>", where n counts
 * from 0 separately for each factory instance.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    // numbers the created threads in their names
    public final AtomicLong threadCount = new AtomicLong();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String prefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = prefix;
        this.priority = priority;
        this.threadPolicy = policy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        runnable = new InfiniteEvent(this, 16, runnable);

        Thread thread = DEFAULT_FACTORY.newThread(runnable);

        // getAndIncrement is atomic, so concurrent newThread calls get distinct numbers;
        // Locale.ROOT keeps the formatted number independent of the device locale.
        Object[] args = {namePrefix, threadCount.getAndIncrement()};
        String fm = String.format(Locale.ROOT, "%s Thread #%d", args);

        thread.setName(fm);

        return thread;
    }
}
