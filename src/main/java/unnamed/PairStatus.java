package unnamed;

/** Result of a pair-state verification against the host. */
public enum PairStatus {
    /**
     * UNKNOWN is kept apart from NOT_PAIRED.
     */
    NOT_PAIRED, VERIFIED_PAIRED, UNKNOWN
}
