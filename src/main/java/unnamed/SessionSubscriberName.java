/*
 * Enumerates the keys the subscriber registry stores subscribers under.
 */
package unnamed;

/**
 * The names under which session subscribers register.
 */
public enum SessionSubscriberName {
    CRASHLYTICS
}
