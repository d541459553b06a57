package unnamed;

/**
 * Something cached per context.
 */
public interface CacheProvider {
}
