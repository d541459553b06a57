package unnamed;

/**
 * The lock that guards copying the records of snapshot lists.
 */
public final class SnapshotLocks {
    /**
     * No instances; only LOCK is used.
     */
    private SnapshotLocks() {}

    /**
     * A single shared object, so every user synchronizes on the same monitor.
     */
    public static final Object LOCK = new Object();
}
