package unnamed;

/**
 * Takes one log line of a level, with up to three values to show after the message.
 */
public interface LogSink {
    void log(int level, boolean isVerbose, boolean isFatal, String message, Object first, Object second, Object third);
}
