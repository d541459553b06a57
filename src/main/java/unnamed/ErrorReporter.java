package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throwers for impossible branches and bad input, and non-throwing reports of failed requests.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    /**
     * Every method up to report always throws.
     */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void reportUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void reportIllegalState() {
        throw new IllegalStateException();
    }

    public static void reportInvalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(String prefix, Object value) {
        throw new IllegalStateException(prefix + value);
    }

    public static void reportValue(String prefix, Object value) {
        throw new IllegalArgumentException(prefix + value);
    }

    /**
     * The message is prefix, then value, then suffix, though the parameters come in a different
     * order.
     */
    public static void reportMismatch(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    /**
     * Logs a failed request; the caller goes on and returns its empty result.
     */
    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void report(Throwable error) {
        // A null message is logged as the text "null".
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void showToast(Context context, int messageRes) {
        // messageRes is a string resource id.
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
    }
}
