package unnamed;

/** An entry of a precomputation table: a point on a curve. */
public interface PrecomputedEntry {
    /**
     * True for the point at infinity, the curve's identity element.
     */
    boolean isInfinity();
}
