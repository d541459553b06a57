package unnamed;

/**
 * Something that has a lifecycle.
 */
public interface LifecycleSource {
    /**
     * Returns the lifecycle whose state and events can be followed.
     */
    LifecycleHandle getLifecycle();
}
