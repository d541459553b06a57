package unnamed;

/** Builds (or reuses) the precomputed data for a point. */
public interface PointMultiplier {
    /**
     * existing is an earlier result, which may be handed back as is or replaced.
     */
    PrecomputeBase precompute(PrecomputeBase existing);
}
