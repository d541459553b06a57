package unnamed;

/** A component whose factory is run inside a trace section named after it. */
public final class TraceWrapper {
    public final ComponentFactory delegate;

    public TraceWrapper(ComponentFactory delegate) {
        // A null factory is rejected here rather than at first use.
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        this.delegate = delegate;
    }
}
