package unnamed;

/** The app's shared java.util.logging logger. */
public final class AppLog {
    private AppLog() {}

    /**
     * Looked up by a fixed name, so every caller shares one logger.
     */
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("CyberPalm");
}
