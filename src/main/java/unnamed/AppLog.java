package unnamed;

import java.util.logging.Logger;

/** The app's shared java.util.logging logger. */
public final class AppLog {
    private AppLog() {}

    public static final Logger logger = Logger.getLogger("CyberPalm");
}
