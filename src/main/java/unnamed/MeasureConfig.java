package unnamed;

/** The packed constraints a measure pass runs under. */
public final class MeasureConfig {
    /**
     * Bounds packed into one long, read through the Constraints helpers.
     */
    public final long constraints;

    public MeasureConfig(long constraints) {
        this.constraints = constraints;
    }
}
