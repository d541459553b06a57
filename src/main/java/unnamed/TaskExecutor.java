package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** The measurement worker that runs queued tasks in priority order and logs their failures. */
public final class TaskExecutor {
    /** Gives each queued task its index; equal-priority tasks run in index order. */
    public static final AtomicLong sequenceCounter = new AtomicLong(Long.MIN_VALUE);

    public final AnalyticsService host;

    public TaskExecutor(AnalyticsService host) {
        // Rejecting null here means getLogger never dereferences a null host.
        if (host == null) {
            throw new NullPointerException("host");
        }
        this.host = host;
    }

    public AnalyticsLogger getLogger() {
        AnalyticsLogger logger = this.host.logger;
        // The check runs on every call, before the logger is handed out.
        AnalyticsService.ensureInitialized(logger);
        return logger;
    }
}
