package unnamed;

public final class NamedPayload {
    /** The state of a data store that has not read its data yet. */
    public static final NamedPayload NONE = new NamedPayload();

    static {
        NONE.label = new NamedValue("UnInitialized");
    }

    public NamedValue label;
    public PayloadValue payload;

    @Override
    public final String toString() {
        return this.label.name;
    }
}
