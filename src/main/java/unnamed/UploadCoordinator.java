package unnamed;

/** The transport runtime: its clocks, event store, upload scheduler and work initializer. */
public final class UploadCoordinator {
    public final ConstantProvider eventClock;
    public final ConstantProvider uptimeClock;
    public final EventStore eventStore;
    public final WorkScheduler scheduler;
    public final ClockSource initializer;

    public UploadCoordinator(ConstantProvider eventClock, ConstantProvider uptimeClock, EventStore eventStore, WorkScheduler scheduler, ClockSource initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.initializer = initializer;
    }
}
