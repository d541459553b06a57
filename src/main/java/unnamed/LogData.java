package unnamed;

/**
 * The log text part of a Crashlytics session event.
 */
public final class LogData {
}
