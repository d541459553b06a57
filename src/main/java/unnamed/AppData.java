package unnamed;

/**
 * The application part of a Crashlytics session event.
 */
public final class AppData {
}
