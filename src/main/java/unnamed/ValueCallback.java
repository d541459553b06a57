package unnamed;

/**
 * Receives a value handed on by an animation or a shared-state update.
 */
public interface ValueCallback {
    void accept(Object value);
}
