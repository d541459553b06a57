package unnamed;

/** Why datatransport events were dropped, with the number stored in log_event_dropped.reason. */
public enum ErrorCode {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    /**
     * These numbers are stored, so each must stay fixed even if the constants are reordered.
     */
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    public final int number;

    ErrorCode(int number) {
        this.number = number;
    }
}
