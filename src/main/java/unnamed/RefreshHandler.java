package unnamed;

/** Something that reloads its state when a broadcast it registered for arrives. */
public interface RefreshHandler {
    /**
     * Runs once for each received broadcast.
     */
    void refresh();
}
