package unnamed;

/** Why microphone capture stopped on its own. */
public enum MicStopReason {
    /**
     * CAPTURE_STOPPED covers recorder setup and read failures. TRANSPORT_FAILED covers sink write
     * failures.
     */
    CAPTURE_STOPPED,
    TRANSPORT_FAILED
}
