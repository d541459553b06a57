package unnamed;

/** Precomputed odd multiples of a curve point (and their negations) for windowed multiplication, with twice the point. */
public final class PrecomputedMultiples implements PrecomputeBase {
    public ECPointValue[] points;
    public ECPointValue[] negatedPoints;
    public ECPointValue twice;
    /**
     * Starts at -1, below any real window width.
     */
    public int width = -1;
    /** How many more times this table may be reused before it is rebuilt. */
    public int countdown = 4;
}
