package unnamed;

/**
 * Names movable content whose state a composition context is asked to resolve.
 */
public interface ResolveKey {
}
