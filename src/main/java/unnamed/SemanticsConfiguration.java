/*
 * Holds one property map, created with the object and never reassigned.
 */
package unnamed;

/**
 * The semantics configuration of a node: props holds its properties.
 */
public final class SemanticsConfiguration {
    public final SemanticsPropertyMap props = new SemanticsPropertyMap();
}
