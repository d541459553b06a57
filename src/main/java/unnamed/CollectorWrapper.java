package unnamed;

/** Turns a data store's states into its data for collector: failures are thrown. */
public final class CollectorWrapper implements SuspendContext {
    public final ValueMapper collector;

    public CollectorWrapper(ValueMapper collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Failure states are rethrown unchanged, checked or not, so the collector never sees them.
        if (value instanceof ReadFailure) {
            sneakyThrow(((ReadFailure) value).cause);
        }
        if (value instanceof FailureResult) {
            sneakyThrow(((FailureResult) value).exception);
        }
        // NONE, the uninitialized state, must never reach the collector.
        if (value == NamedPayload.NONE) {
            throw new IllegalStateException("This is a bug in DataStore: the data flow saw the uninitialized state.");
        }
        return this.collector.apply(value, continuation);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
