package unnamed;

/**
 * A running refresh (e.g. a progress indicator) that is finished once the awaited check is done.
 */
public interface Refresher {
    /**
     * Ends the refresh once the awaited check is done.
     */
    void finish();
}
