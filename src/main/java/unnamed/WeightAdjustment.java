package unnamed;

/** The user's font weight adjustment (Configuration.fontWeightAdjustment), added to font weights. */
public final class WeightAdjustment {
    /**
     * Zero means no adjustment; WeightAdjustmentApi31 reports undefined as 0.
     */
    public final int adjustment;

    public WeightAdjustment(int adjustment) {
        this.adjustment = adjustment;
    }
}
