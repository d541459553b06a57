package unnamed;

/** A datatransport event as stored: its row id, the context it is sent to and the event. */
public final class EventRecord {
    public final long id;
    public final TransportContextFactory factory;
    public final EventSnapshot snapshot;

    public EventRecord(long id, TransportContextFactory factory, EventSnapshot snapshot) {
        // The context and the event are both required; a null one fails here, when the record is
        // built.
        if (factory == null) {
            throw new NullPointerException("Null transportContext");
        }
        if (snapshot == null) {
            throw new NullPointerException("Null event");
        }
        this.id = id;
        this.factory = factory;
        this.snapshot = snapshot;
    }
}
