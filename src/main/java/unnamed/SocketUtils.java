package unnamed;

/**
 * Socket helpers of the timeout watchdog.
 */
public final class SocketUtils {
    /**
     * Shares its logger name with okio's own logger, so both write to one log.
     */
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("okio.Okio");

    private SocketUtils() {
    }

    /** Android throws an AssertionError for "getsockname failed" when closing a socket; that one is harmless. */
    public static boolean isIgnorableError(AssertionError error) {
        String message = error.getMessage();
        // Requires both a cause and a message, so a bare or message-less AssertionError is never
        // ignored.
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
