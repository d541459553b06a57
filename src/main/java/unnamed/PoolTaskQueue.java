package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** A queue of delayed tasks on one shared daemon thread (the connection pool's cleanup runner). */
public final class PoolTaskQueue {
    public static final PoolTaskQueue INSTANCE = new PoolTaskQueue();
    /**
     * Every queue, including those from newQueue, shares this one thread, so a slow task delays
     * all others. As a daemon thread it never keeps the JVM alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, NetUtils.clientName + " TaskRunner");
        thread.setDaemon(true);
        return thread;
    });
    private final List<ScheduledFuture<?>> scheduled = new ArrayList<>();

    public PoolTaskQueue newQueue() {
        return new PoolTaskQueue();
    }

    public synchronized void schedule(Runnable task, long delayNanos) {
        scheduled.add(EXECUTOR.schedule(task, delayNanos, TimeUnit.NANOSECONDS));
    }

    public synchronized void cancelAll() {
        for (ScheduledFuture<?> future : scheduled) {
            // cancel(false) lets a running task finish; only tasks still pending are dropped.
            future.cancel(false);
        }
        scheduled.clear();
    }
}
