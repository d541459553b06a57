package unnamed;

/**
 * A Crashlytics report custom attribute: a key and its value.
 */
public abstract class KeyValueAttribute {
}
