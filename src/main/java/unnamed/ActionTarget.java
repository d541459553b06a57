package unnamed;

/**
 * An object a DeferredAction2 calls back later.
 */
public interface ActionTarget {
}
