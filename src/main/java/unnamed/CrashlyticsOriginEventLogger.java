/*
 * Marks sessions with their app quality session and waits on analytics events. onEvent runs when
 * analytics delivers an event; if an "_ae" event arrives while eventLatch is set, the thread
 * waiting on that latch is released. M writes the marker file through
 * CrashlyticsFileStore.sessionFile.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * Records which app quality session a Crashlytics session belongs to.
 */
public final class CrashlyticsOriginEventLogger implements AnalyticsEventReceiver {
    /** Set while an "_ae" event is being logged; released when analytics echoes it back. */
    public volatile CountDownLatch eventLatch;

    /** Releases the waiting logger when the "_ae" event it logged comes back with Crashlytics' origin. */
    @Override
    public void onEvent(String name, Bundle params) {
        // The volatile field is read once, so the null check and countDown act on the same latch
        // even if another thread swaps it in between.
        CountDownLatch latch = eventLatch;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }

    /** Marks session sessionId with an empty file named "aqs." plus the app quality session id. */
    public static void M(CrashlyticsFileStore store, String sessionId, String appQualitySessionId) {
        // Either id missing means nothing is written; no file or directory is made.
        if (sessionId == null || appQualitySessionId == null) {
            return;
        }
        try {
            File marker = store.sessionFile(sessionId, "aqs." + appQualitySessionId);
            // createNewFile returns false without error when the marker already exists, so marking
            // a session twice leaves one file.
            marker.createNewFile();
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
        }
    }
}
