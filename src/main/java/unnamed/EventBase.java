package unnamed;

/**
 * A Crashlytics report session event.
 */
public abstract class EventBase {
}
