/*
 * Keeps one process-wide runtime built from the first scheduler passed to initialize; later calls
 * to initialize are ignored, and getInstance throws until initialize has run.
 */
package unnamed;

/** (datatransport) The transport runtime singleton; scheduler is the scheduler that plans uploads. */
public final class TransportRuntime {
    private static volatile TransportRuntime instance;
    public final WorkScheduler scheduler;

    public TransportRuntime(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static void initialize(WorkScheduler scheduler) {
        synchronized (TransportRuntime.class) {
            // Checked inside the lock so that two racing initialize calls create only one runtime,
            // and the first scheduler wins.
            if (instance == null) {
                instance = new TransportRuntime(scheduler);
            }
        }
    }

    public static TransportRuntime getInstance() {
        // Read once from the volatile field so that the check and the return see the same
        // instance.
        TransportRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }
}
