package unnamed;

/** Builds (or reuses) the precomputed data kept with a point. */
public interface PrecomputeCallback {
    /**
     * The returned value becomes the data kept with the point, replacing existing.
     */
    PrecomputeBase precomputeMultiples(PrecomputeBase existing);
}
