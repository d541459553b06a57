package unnamed;

/**
 * An object whose state can be copied out and restored from a copy.
 */
public interface Linkable {
    Linkable copy();

    void restore(Linkable linkable);
}
