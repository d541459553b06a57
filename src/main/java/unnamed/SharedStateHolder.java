package unnamed;

/**
 * Shared state saved across a suspension.
 */
public interface SharedStateHolder {
}
