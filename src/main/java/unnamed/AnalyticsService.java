package unnamed;

import android.content.Context;

/**
 * The measurement host: its context and log.
 */
public class AnalyticsService extends ComponentParams {
    public final Context context;
    public final AnalyticsLogger logger;

    public AnalyticsService(Context context) {
        // The context is set before the logger is built, because the logger receives this
        // half-built service.
        this.context = context;
        this.logger = new AnalyticsLogger(this);
        this.logger.initialize();
    }

    /**
     * Throws IllegalStateException when the component is missing or not yet initialized.
     */
    public static void ensureInitialized(InitializableBase component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }
}
