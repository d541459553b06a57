package unnamed;

/** Schedules upload work for a transport context. */
public interface WorkScheduler {
    /**
     * The interface sets no range for attemptNumber.
     */
    void schedule(TransportContextFactory context, int attemptNumber);
}
