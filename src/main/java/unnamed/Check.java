package unnamed;

import android.util.Log;

/**
 * State checks and warnings.
 */
public final class Check {
    private Check() {}

    /**
     * Only logs under the Compose tag; unlike fail it never throws.
     */
    public static void warn(String message) {
        Log.w("Compose", message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
