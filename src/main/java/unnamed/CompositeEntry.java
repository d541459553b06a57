package unnamed;

/** The transport event store as its factory assembles it: its clocks, limits, database and the app's package name. */
public final class CompositeEntry {
    public final ConstantProvider wallClock;
    public final ConstantProvider uptimeClock;
    public final EntryGroup config;
    public final EventStore schema;
    public final ValueProvider packageName;

    /**
     * The arguments are stored as given; none is checked for null.
     */
    public CompositeEntry(ConstantProvider wallClock, ConstantProvider uptimeClock, EntryGroup config, EventStore schema, ValueProvider packageName) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }
}
