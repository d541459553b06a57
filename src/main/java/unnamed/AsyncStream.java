package unnamed;

/**
 * A cold or hot stream of values, delivered to a collector by collect.
 */
public interface AsyncStream {
    /**
     * Takes a Continuation, so collection may suspend before it returns.
     */
    Object collect(ValueMapper collector, Continuation continuation);
}
