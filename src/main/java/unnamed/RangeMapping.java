package unnamed;

/** A colour space's transfer functions (forward to linear, inverse back) over its component range [min, max]. */
public final class RangeMapping {
    /**
     * Both functions are required and min must be strictly below max; equal bounds throw, so the
     * range always has width.
     */
    public final DoubleFunction forward;
    public final DoubleFunction inverse;
    public final double min;
    public final double max;

    public RangeMapping(DoubleFunction forward, DoubleFunction inverse, double min, double max) {
        if (forward == null) {
            throw new NullPointerException("forward");
        }
        if (inverse == null) {
            throw new NullPointerException("inverse");
        }
        if (min >= max) {
            throw new IllegalArgumentException("Invalid range: min=" + min + ", max=" + max + "; min must be strictly < max");
        }
        this.forward = forward;
        this.inverse = inverse;
        this.min = min;
        this.max = max;
    }
}
