package unnamed;

/** Told of each lifecycle event of the owner it observes. */
public interface StateObserver {
    /**
     * Gets the owner with each event, so one observer can watch several owners.
     */
    void onStateChanged(LifecycleOwner owner, LifecycleEvent event);
}
