/*
 * Logger that discards everything: the five level checks return false, getName reports NOP, and
 * every logging method has an empty body. INSTANCE is a shared instance, and the class implements
 * Serializable.
 */
package unnamed;

import java.io.Serializable;

public final class NopLogger implements Logger2, Serializable {
    /**
     * The class keeps no state, so this one instance can serve every caller.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }

    @Override
    public final boolean isLoggable(int level) {
        // Delegates to FormatUtils.levelEnabled with this logger, whose own level checks all
        // return false.
        return FormatUtils.levelEnabled(this, level);
    }

    @Override
    public final String getName() {
        return "NOP";
    }

    @Override
    public final void logInfo(String message) {
    }

    @Override
    public final void logWarning(String message) {
    }

    @Override
    public final void logError(Exception e) {
    }

    @Override
    public final void logTrace(Object msg, Object throwable, String handler) {
    }

    @Override
    public final void logDebug(String key, Object value) {
    }

    @Override
    public final void logTraceObject(String key, Object value) {
    }

    @Override
    public final void logInterrupted(String msg, InterruptedException throwable) {
    }

    @Override
    public final void traceObjects(Object msg, Object throwable, String handler) {
    }

    @Override
    public final void logTraceArgs(Object... params) {
    }

    @Override
    public final void logWarnObject(String boxWasKey, Object boxWasValue) {
    }

    @Override
    public final void traceAt(Object msg, Object throwable, String handler) {
    }

    @Override
    public final void logErrorWithException(String msg, Exception throwable) {
    }

    @Override
    public final void logDebugArgs(String fmt, Object... args) {
    }

    @Override
    public final void logErrorArgs(String fmt, Object... args) {
    }
}
