package unnamed;

/**
 * The semantics configuration of a node: a holds its properties.
 */
public final class SemanticsConfiguration {
    public final SemanticsPropertyMap a = new SemanticsPropertyMap();
}
