package unnamed;

import android.util.Log;

/**
 * Logs diagnostics that are not errors.
 */
public final class Diagnostics {
    private Diagnostics() {}

    public static void log(String message) {
        Log.w("Compose", message);
    }
}
