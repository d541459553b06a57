package unnamed;

import java.util.List;

/**
 * Client metrics sent with a log request: the time window, per-source metrics, global metrics
 * and the app namespace.
 */
public final class MetricsPayload {
    /**
     * All fields are stored as passed. The list is not copied, so later changes to it show here.
     */
    public final Object window;
    public final List logSourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    public MetricsPayload(Object window, List logSourceMetrics, Object globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
