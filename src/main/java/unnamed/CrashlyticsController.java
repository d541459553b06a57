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
    public final CrashlyticsFileStore a;
    public final AnalyticsEventReceiver f;
    public final CrashWorker e;
    public final CrashReportSender m;
    public final CompletableTask q = new CompletableTask();

    public CrashlyticsController(CrashlyticsFileStore store, AnalyticsEventReceiver analytics, CrashWorker worker, CrashReportSender sender) {
        this.a = store;
        this.f = analytics;
        this.e = worker;
        this.m = sender;
    }

    /**
     * Logs an "_ae" (app exception) analytics event for each ".ae" marker file (named ".ae" plus
     * the crash time) and deletes the markers; completes when every event is logged.
     */
    public static CompletableTask b(CrashlyticsController controller) {
        List<CompletableTask> events = new ArrayList<>();
        File[] markers = controller.a.b.listFiles((dir, name) -> name.startsWith(".ae"));
        if (markers != null) {
            for (File marker : markers) {
                try {
                    long timestamp = Long.parseLong(marker.getName().substring(3));
                    events.add(controller.e.b0(() -> {
                        Bundle params = new Bundle();
                        params.putInt("fatal", 1);
                        params.putLong("timestamp", timestamp);
                        controller.f.n("_ae", params);
                        return TaskUtils.J(null);
                    }));
                } catch (NumberFormatException e) {
                    Log.w("FirebaseCrashlytics", "Could not parse app exception timestamp from file " + marker.getName(), null);
                }
                marker.delete();
            }
        }
        return TaskUtils.v0(events);
    }
}
