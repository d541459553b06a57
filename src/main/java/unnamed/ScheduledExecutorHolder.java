package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A scheduler whose timer only hands work on: the scheduled service fires, the pool runs the task.
 */
public final class ScheduledExecutorHolder {
    public final ExecutorService pool;
    public final ScheduledExecutorService service;

    public ScheduledExecutorHolder(ExecutorService pool, ScheduledExecutorService service) {
        this.pool = pool;
        this.service = service;
    }

    /**
     * Only the pool is shut down; service is left as it is.
     */
    public final void shutdown() {
        pool.shutdown();
    }
}
