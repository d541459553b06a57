package unnamed;

/**
 * The events a lifecycle sends its observers as it moves between states.
 */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    /**
     * ON_ANY maps to no state, and LifecycleRegistry rejects it.
     */
    ON_ANY
}
