package unnamed;

/**
 * The semantics configuration of a node: a holds its properties.
 */
public final class SemanticsConfiguration {
    public final fh2 a = new fh2();
}
