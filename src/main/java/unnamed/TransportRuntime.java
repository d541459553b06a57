package unnamed;

/** (datatransport) The transport runtime singleton; d is the scheduler that plans uploads. */
public final class TransportRuntime {
    private static volatile TransportRuntime instance;
    public final WorkScheduler d;

    public TransportRuntime(WorkScheduler scheduler) {
        this.d = scheduler;
    }

    public static void initialize(WorkScheduler scheduler) {
        synchronized (TransportRuntime.class) {
            if (instance == null) {
                instance = new TransportRuntime(scheduler);
            }
        }
    }

    public static TransportRuntime a() {
        TransportRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }
}
