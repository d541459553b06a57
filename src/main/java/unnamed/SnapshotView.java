package unnamed;

/** A read-only snapshot: it sees the records of its id, and tells readObserver of each read. */
public final class SnapshotView extends StateSnapshot {
    public SnapshotView(long id, IdSet invalid, Callback readObserver) {
        super(id, invalid);
        // readObserver is a StateSnapshot field, set after the super call.
        this.readObserver = readObserver;
    }
}
