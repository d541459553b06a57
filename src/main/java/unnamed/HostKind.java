package unnamed;

/** The kind of streaming host. */
public enum HostKind {
    /**
     * Reordering the constants changes ordinal() and compareTo.
     */
    STANDARD, CYBER_BASE
}
