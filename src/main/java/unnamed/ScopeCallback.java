package unnamed;

/**
 * Told when a derived state starts and finishes reading its dependencies.
 */
public interface ScopeCallback {
    /**
     * Called in pairs, start before the dependency reads and done after them.
     */
    void start();

    void done();
}
