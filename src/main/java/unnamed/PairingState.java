package unnamed;

/** Pair state of a host, and the outcome of a pairing attempt (ordinals are read by callers). */
public enum PairingState {
    /**
     * Callers read the ordinals, so new states go at the end and existing ones keep their order.
     */
    NOT_PAIRED, PAIRED, PIN_WRONG, FAILED, ALREADY_IN_PROGRESS
}
