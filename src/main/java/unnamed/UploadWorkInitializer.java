package unnamed;

/**
 * Schedules an upload for every transport context that still has stored events.
 */
public final class UploadWorkInitializer {
    public final EventStore store;
    public final PolyState scheduler;

    public UploadWorkInitializer(EventStore store, PolyState scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
