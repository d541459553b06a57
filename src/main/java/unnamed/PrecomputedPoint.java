package unnamed;

/** A fixed-point comb table for a point: the table, the offset point and the comb width. */
public final class PrecomputedPoint implements PrecomputeBase {
    public ECPointValue offset;
    public PointTable lookupTable;
    /**
     * Starts at -1, below any real comb width.
     */
    public int width = -1;
}
