package unnamed;

/** (datatransport) The transport runtime singleton; d is the scheduler that plans uploads. */
public final class d74 {
    private static volatile d74 instance;
    public final WorkScheduler d;

    public d74(WorkScheduler scheduler) {
        this.d = scheduler;
    }

    public static void initialize(WorkScheduler scheduler) {
        // Locked so two first calls cannot build two runtimes; later calls keep the first
        // scheduler.
        synchronized (d74.class) {
            if (instance == null) {
                instance = new d74(scheduler);
            }
        }
    }

    public static d74 a() {
        // One volatile read serves both the check and the return.
        d74 runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }
}
