package unnamed;

/**
 * An event loop bound to one thread.
 */
public abstract class ThreadWrapper {
    /**
     * The one thread this loop runs its events on.
     */
    public abstract Thread getThread();
}
