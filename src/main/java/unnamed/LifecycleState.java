package unnamed;

/**
 * The states a lifecycle passes through, in order.
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    public boolean isAtLeast(LifecycleState state) {
        // Goes by declaration order, so RESUMED is at least every state and DESTROYED is at least
        // only itself.
        return compareTo(state) >= 0;
    }
}
