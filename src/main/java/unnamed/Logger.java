package unnamed;

import android.util.Log;

/**
 * Reports runtime errors of the compose copy to the log before they are thrown.
 */
public class Logger {
    public static final String TAG = "ComposeRuntime";

    /**
     * Only logs; throwing is left to the caller.
     */
    public static void log(String message) {
        Log.e(TAG, message);
    }
}
