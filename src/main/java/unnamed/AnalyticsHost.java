package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The SDK side of measurement: runs its calls to the measurement service on its executor, and
 * stops collecting after a startup failure.
 */
public final class AnalyticsHost {
    public final Clock clock;
    public final Executor executor;
    public MeasurementClient client;
    /**
     * This is volatile so that a stop set on one thread is seen by tasks running on the executor.
     */
    public volatile boolean stopped;
    public final String tag = "FA";
    public final List listeners = new ArrayList();

    public AnalyticsHost(Clock clock, Executor executor, MeasurementClient client) {
        this.clock = clock;
        this.executor = executor;
        this.client = client;
    }

    /**
     * A fatal failure stops collection; otherwise, when asked, the lost data is reported to the
     * service.
     */
    public final void handleError(Exception e, boolean fatal, boolean report) {
        // The |= keeps stopped true once set, so a later non-fatal error never clears it.
        stopped |= fatal;
        if (fatal) {
            Log.w("FA", "Data collection startup failed. No data will be collected.", e);
            // Fatal errors are only logged and are never reported.
            return;
        }
        if (report) {
            // The report runs on the executor, not on the caller's thread.
            executor.execute(new AnalyticsTask(this, e));
        }
        Log.w("FA", "Error with data collection. Data lost.", e);
    }
}
