package unnamed;

import android.util.Log;

/**
 * Argument and state checks that throw, and log calls for failures that are only reported.
 */
public final class Preconditions2 {
    private static final String TAG = "Preconditions";

    public final int kind;

    public Preconditions2(int kind) {
        this.kind = kind;
    }

    /**
     * Each fail method always throws, so a call to one never returns.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The value is appended as decimal text: prefix "size " and 5 give "size 5".
     */
    public static void failWithValue(String prefix, long value) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /**
     * Log.wtf marks a failure that should never happen; depending on system settings it may end
     * the process.
     */
    public static void logFatal(String message) {
        Log.wtf(TAG, message);
    }
}
