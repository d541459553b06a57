package unnamed;

/** An event passed to the script's event handlers: its name, time and parameters. */
public final class EventContext {
    public final String name;
    public final long timestamp;
    /**
     * Not final, so the payload may be replaced after construction.
     */
    public PayloadMap payload;

    public EventContext(String name, long timestamp, PayloadMap payload) {
        this.name = name;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
