package unnamed;

/**
 * What one interval of a lazy list holds: how its items are keyed and composed.
 */
public interface ItemSource {
}
