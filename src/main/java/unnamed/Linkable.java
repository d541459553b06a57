package unnamed;

/**
 * A node that links to a single parent, which can be replaced.
 */
public interface Linkable {
    Linkable getParent();

    void setParent(Linkable linkable);
}
