package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement worker: one thread runs all measurement work, and its uncaught failures go to
 * the log through a CrashHandler.
 */
public final class CrashApplication {
    public final AnalyticsLogger logger;
    /**
     * volatile so other threads see the worker once the factory sets it.
     */
    public volatile Thread worker;
    public final ExecutorService executor;

    public CrashApplication(AnalyticsLogger logger) {
        this.logger = logger;
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Measurement Worker");
            thread.setUncaughtExceptionHandler(new CrashHandler(this, "Thread death: Uncaught exception on worker thread"));
            // The factory records the thread it makes, so checkOnWorkerThread can compare against
            // it.
            worker = thread;
            return thread;
        });
    }

    public final AnalyticsLogger getServices() {
        return logger;
    }

    public final void checkOnWorkerThread() {
        // Before the first task starts, worker is null and every call throws.
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
