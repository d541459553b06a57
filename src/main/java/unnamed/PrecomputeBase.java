package unnamed;

/** Precomputed data that a point multiplier keeps with a point between multiplications. */
public interface PrecomputeBase {
}
