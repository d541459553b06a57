package unnamed;

/**
 * A lock; state 1 is locked, 0 unlocked.
 */
public final class Mutex {
    /**
     * Volatile, so a change of state is seen by other threads.
     */
    public volatile int state;

    public Mutex(int state) {
        this.state = state;
    }
}
