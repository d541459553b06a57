package unnamed;

/**
 * A lifecycle: its current state, and the observers told of its events.
 */
public abstract class LifecycleHandle {
    public abstract void addObserver(LifecycleEventListener observer);

    public abstract void removeObserver(LifecycleEventListener observer);

    /**
     * The state reached after the last handled event.
     */
    public abstract LifecycleState getCurrentState();
}
