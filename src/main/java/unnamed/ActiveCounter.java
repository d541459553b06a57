package unnamed;

/**
 * Counts the active observers of a value; subclasses deliver the value to an observer that became
 * active.
 */
public abstract class ActiveCounter {
    /**
     * Number of currently active observers; this class itself never updates it.
     */
    public int activeCount;
    public boolean changingActiveState;

    public abstract void dispatch(StateFlagHolder holder);
}
