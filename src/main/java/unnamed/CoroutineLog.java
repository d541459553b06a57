package unnamed;

import java.util.NoSuchElementException;
import java.util.logging.Level;

/** Error reporting: logs a message, or throws the named exception with it. */
public final class CoroutineLog {
    /**
     * All reports share the logger named "unnamed".
     */
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("unnamed");

    private CoroutineLog() {}

    public static void logError(String message) {
        LOG.log(Level.SEVERE, message);
    }

    /**
     * Declared void but never returns normally; code after a call does not run.
     */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
