package unnamed;

/** The display target a CyberBase host accepted: mode, backend name and stable display id. */
public final class ResolvedTarget {
    public final DisplayKind mode;
    public final String backend;
    /**
     * Identifies the accepted display and stays the same for the same target.
     */
    public final long displayId;

    public ResolvedTarget(DisplayKind mode, String backend, long displayId) {
        this.mode = mode;
        this.backend = backend;
        this.displayId = displayId;
    }
}
