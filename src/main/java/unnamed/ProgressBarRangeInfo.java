/*
 * Progress range descriptor whose current value and step count are fixed at 0, so only the
 * FloatInterval range varies, and equality compares the range alone.
 */
package unnamed;

public final class ProgressBarRangeInfo {
    /**
     * Shared default built around a new, default-constructed FloatInterval.
     */
    public static final ProgressBarRangeInfo DEFAULT =
            new ProgressBarRangeInfo(new FloatInterval());

    public final FloatInterval range;

    public ProgressBarRangeInfo(FloatInterval interval) {
        this.range = interval;
        if (Float.isNaN(0.0f)) {
            Preconditions2.fail("current must not be NaN");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ProgressBarRangeInfo) {
            ProgressBarRangeInfo other = (ProgressBarRangeInfo) obj;
            return this.range.equals(other.range);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is (range.hashCode() + floatToIntBits(0.0f) × 31) × 31. Because
        // floatToIntBits(0.0f) is 0, this reduces to range.hashCode() × 31, which is consistent
        // with equals.
        return (this.range.hashCode()
                + (Float.floatToIntBits(0.0f) * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "ProgressBarRangeInfo(current=0.0, range=" + this.range + ", steps=0)";
    }
}
