package unnamed;

/** Work run while a synchronization guard is held; its result is handed back to the guard's caller. */
public interface CriticalSection {
    /**
     * Runs with the guard held until it returns.
     */
    Object runTask();
}
