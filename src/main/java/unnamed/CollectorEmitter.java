package unnamed;

/** Asks a data store's actor to read again, unless the state has changed since snapshot was seen. */
public final class CollectorEmitter implements StateEvent {
    public final Object snapshot;

    public CollectorEmitter(Object snapshot) {
        this.snapshot = snapshot;
    }
}
