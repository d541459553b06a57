package unnamed;

/**
 * A reusable dispatched continuation that can keep a cancellation until it is reused.
 */
public interface DispatchedCall extends ContinuationRef {
    /**
     * true when cause is kept to apply at reuse rather than now.
     */
    boolean postponeCancellation(Throwable cause);
}
