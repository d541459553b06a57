package unnamed;

/** Has a lifecycle that observers can follow. */
public interface LifecycleOwner {
    /**
     * Returns the registry that observers add themselves to.
     */
    LifecycleRegistry getLifecycle();
}
