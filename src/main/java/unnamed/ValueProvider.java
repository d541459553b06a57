package unnamed;

/**
 * Provides a value on each get.
 */
public interface ValueProvider {
    Object get();
}
