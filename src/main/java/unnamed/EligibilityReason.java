package unnamed;

/** Why a host's card gets no desktop preview; the first failing check in this order is the one recorded. */
public enum EligibilityReason {
    /**
     * Reordering the constants changes ordinal() values and the order of the checks recorded.
     */
    NOT_CYBER_BASE, NOT_PAIRED, NOT_ONLINE, MISSING_SERVER_CERTIFICATE, MISSING_ACTIVE_ADDRESS, MISSING_HTTPS_PORT
}
