/*
 * Holds the parts that Crashlytics' startup work uses: the file store, the analytics logger, the
 * worker thread and the report sender. logAnalyticsAppExceptionEvents scans the store's root
 * directory for app-exception marker files, queues one fatal "_ae" analytics event for each on the
 * worker thread, using the time encoded in the file name, and deletes every marker. Its returned
 * task completes once all the queued events have completed.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Crashlytics' controller: its file store, the analytics logger, the background worker e, the
 * report sender m, and q, completed once the unsent reports at startup have been handled.
 */
public final class CrashlyticsController {
    public final CrashlyticsFileStore fileStore;
    public final AnalyticsEventReceiver analyticsEventLogger;
    public final CrashWorker backgroundWorker;
    public final CrashReportSender reportSender;
    /**
     * Completes once the unsent reports found at startup have been handled.
     */
    public final CompletableTask unsentReportsHandled = new CompletableTask();

    public CrashlyticsController(CrashlyticsFileStore store, AnalyticsEventReceiver analytics, CrashWorker worker, CrashReportSender sender) {
        this.fileStore = store;
        this.analyticsEventLogger = analytics;
        this.backgroundWorker = worker;
        this.reportSender = sender;
    }

    /**
     * Logs an "_ae" (app exception) analytics event for each ".ae" marker file (named ".ae" plus
     * the crash time) and deletes the markers; completes when every event is logged.
     */
    public static CompletableTask logAnalyticsAppExceptionEvents(CrashlyticsController controller) {
        List<CompletableTask> events = new ArrayList<>();
        // Only files whose names begin with ".ae" are markers; listFiles returns null when the
        // directory cannot be read.
        File[] markers = controller.fileStore.rootDir.listFiles((dir, name) -> name.startsWith(".ae"));
        if (markers != null) {
            for (File marker : markers) {
                try {
                    // The timestamp is the rest of the name after ".ae"; for example, ".ae12345"
                    // gives 12345.
                    long timestamp = Long.parseLong(marker.getName().substring(3));
                    events.add(controller.backgroundWorker.submitTask(() -> {
                        Bundle params = new Bundle();
                        // Every event is marked fatal and carries the marker's timestamp.
                        params.putInt("fatal", 1);
                        params.putLong("timestamp", timestamp);
                        controller.analyticsEventLogger.onEvent("_ae", params);
                        return TaskUtils.J(null);
                    }));
                } catch (NumberFormatException e) {
                    // A name that cannot be parsed yields no event, but the file is still deleted
                    // below.
                    Log.w("FirebaseCrashlytics", "Could not parse app exception timestamp from file " + marker.getName(), null);
                }
                // Each marker is deleted whether or not its event was queued, so no marker is
                // processed twice.
                marker.delete();
            }
        }
        // Completes once every queued event task has completed; with no markers the list is empty.
        return TaskUtils.whenAll(events);
    }
}
