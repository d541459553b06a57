package unnamed;

/**
 * Told of each lifecycle event of the lifecycle it observes.
 */
public interface LifecycleEventListener {
    /**
     * The source is the owner whose lifecycle sent the event.
     */
    void onLifecycleEvent(LifecycleSource source, LifecycleEvent event);
}
