package unnamed;

/**
 * The composition locals visible at one point of the composition, keyed by their StateHolder.
 */
public interface LocalMap {
}
