package unnamed;

/**
 * Composes content under a key with the given composer and changed flags.
 */
public interface Callback3 {
    void accept(Object key, ComposableFunction content, Composer composer, int changed);
}
