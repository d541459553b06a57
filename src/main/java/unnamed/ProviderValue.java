package unnamed;

/**
 * A provided value, saved across a suspension.
 */
public interface ProviderValue {
}
