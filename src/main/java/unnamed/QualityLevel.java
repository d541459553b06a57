package unnamed;

/** Stream quality presets, in the order the quality menu lists them. */
public enum QualityLevel {
    /**
     * buildOptions adds the presets in this same order.
     */
    SMOOTH, HIGH, ORIGINAL
}
