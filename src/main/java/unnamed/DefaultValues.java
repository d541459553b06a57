/*
 * Shared constants: a zero count and flags built by ConstraintValues.create.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int defaultCount = 0;
    public static final long defaultFlags = ConstraintValues.create(0, 0, 5);
}
