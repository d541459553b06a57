package unnamed;

import android.util.Log;
import java.io.File;
import java.io.IOException;

/**
 * Records which app quality session a Crashlytics session belongs to.
 */
public final class dn0 {
    private dn0() {}

    /** Marks session sessionId with an empty file named "aqs." plus the app quality session id. */
    public static void M(j81 store, String sessionId, String appQualitySessionId) {
        if (sessionId == null || appQualitySessionId == null) {
            return;
        }
        try {
            File marker = store.sessionFile(sessionId, "aqs." + appQualitySessionId);
            marker.createNewFile();
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
        }
    }
}
