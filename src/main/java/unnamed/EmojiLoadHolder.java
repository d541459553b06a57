package unnamed;

/** What one emoji metadata load produces: the loaded metadata and the processor built on it. */
public final class EmojiLoadHolder {
    public final LoadCoordinator pending;
    /**
     * Volatile so values set by the loading thread are seen by other threads.
     */
    public volatile Object state;
    public volatile ContentProcessor callbacks;

    public EmojiLoadHolder(LoadCoordinator pending) {
        this.pending = pending;
    }
}
