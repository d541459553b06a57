package unnamed;

/**
 * The running press gesture: awaitResult waits until the pointer is released (true) or the
 * gesture is cancelled (false).
 */
public interface Connector {
    boolean awaitResult();
}
