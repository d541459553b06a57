package unnamed;

/**
 * The receiver a refresh lambda runs on: it carries the scheduler that performs the refresh.
 */
public final class ScopeReceiver {
    public final RefreshScheduler scheduler;

    public ScopeReceiver(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
