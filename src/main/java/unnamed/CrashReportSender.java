/*
 * Works through the files in the "reports" folder under the store's root directory, passing each
 * one to a transport predicate on a given executor. A report that the transport accepts is
 * deleted; one it rejects stays in place and is logged. The returned task completes after every
 * file has been tried, and deleteAllReports discards all reports without sending them.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.function.Predicate;

/** Sends the finished crash reports of the store's reports directory; a sent report is deleted. */
public final class CrashReportSender {
    private final CrashlyticsFileStore store;
    private final Predicate<File> transport;

    public CrashReportSender(CrashlyticsFileStore store, Predicate<File> transport) {
        this.store = store;
        this.transport = transport;
    }

    /** Sends, on executor, the reports of session sessionId, or every report when it is null. */
    public CompletableTask sendReports(Object sessionId, Executor executor) {
        CompletableTask done = new CompletableTask();
        executor.execute(() -> {
            for (File report : reports()) {
                // A report belongs to a session when its file name equals sessionId.toString();
                // other files are skipped.
                if (sessionId != null && !sessionId.toString().equals(report.getName())) {
                    continue;
                }
                // True from the transport means the report was sent; only then is the file
                // deleted, so a rejected report stays for a later call.
                if (transport.test(report)) {
                    report.delete();
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be sent: " + report.getName());
                }
            }
            // The task completes with null whether or not any single report failed to send.
            done.trySetResult(null);
        });
        return done;
    }

    /** Deletes every report without sending it. */
    public void deleteAllReports() {
        for (File report : reports()) {
            report.delete();
        }
    }

    private File[] reports() {
        // listFiles returns null when the folder is missing or cannot be read, which is treated as
        // having no reports.
        File[] files = new File(store.rootDir, "reports").listFiles();
        return files != null ? files : new File[0];
    }
}
