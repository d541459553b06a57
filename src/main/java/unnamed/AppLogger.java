package unnamed;

/** The app's shared java.util.logging logger. */
public final class AppLogger {
    /**
     * Named after this class's full name, not after AppLog's fixed name.
     */
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(AppLogger.class.getName());

    private AppLogger() {}
}
