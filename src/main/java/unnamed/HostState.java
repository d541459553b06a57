package unnamed;

/** Reachability of a host, as its last poll found it. */
public enum HostState {
    /**
     * Declaration order fixes ordinal(), so reordering changes it.
     */
    ONLINE, OFFLINE, UNKNOWN
}
