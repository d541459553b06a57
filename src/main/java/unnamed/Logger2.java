/*
 * Logging contract with level checks for trace, debug, info, warn and error, and logging methods
 * that take a plain message, a format with arguments, an object pair, or an exception.
 */
package unnamed;

public interface Logger2 {
    void traceAt(Object first, Object second, String message);

    void logTrace(Object first, Object second, String message);

    void logTraceArgs(Object... args);

    boolean isTraceEnabled();

    String getName();

    /**
     * Takes a numeric level; how numbers map to levels is up to each implementation.
     */
    boolean isLoggable(int level);

    /**
     * Variant that records an interrupted wait together with its message.
     */
    void logInterrupted(String message, InterruptedException exception);

    void traceObjects(Object first, Object second, String message);

    boolean isDebugEnabled();

    void logDebugArgs(String format, Object... args);

    void logDebug(String format, Object arg);

    boolean isInfoEnabled();

    void logInfo(String message);

    void logError(Exception exception);

    void logErrorWithException(String message, Exception exception);

    void logErrorArgs(String format, Object... args);

    boolean isErrorEnabled();

    boolean isWarnEnabled();

    void logWarning(String message);

    void logWarnObject(String format, Object arg);

    void logTraceObject(String format, Object arg);
}
