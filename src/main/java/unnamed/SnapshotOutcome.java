package unnamed;

/** The result of writing a local config-sync snapshot: the merged config, its snapshot id, and the background merge error (null when the merge worked). */
public final class SnapshotOutcome {
    public final SyncedConfig config;
    public final String version;
    public final String mergeError;

    /**
     * All three are stored as given; a null mergeError is what marks a merge that worked.
     */
    public SnapshotOutcome(SyncedConfig config, String version, String mergeError) {
        this.config = config;
        this.version = version;
        this.mergeError = mergeError;
    }
}
