package unnamed;

/** Supplies the bounds (a FloatRect, or null when there are none) that a bring-into-view request shows. */
public interface BoundsProvider {
    /**
     * Callers must handle a null result, which means there are no bounds.
     */
    Object get();
}
