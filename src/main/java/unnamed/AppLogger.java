package unnamed;

import java.util.logging.Logger;

/** The app's shared java.util.logging logger. */
public final class AppLogger {
    public static final Logger logger = Logger.getLogger(AppLogger.class.getName());

    private AppLogger() {}
}
