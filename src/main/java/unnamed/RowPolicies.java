package unnamed;

/** Measure policies of rows. */
public final class RowPolicies {
    private RowPolicies() {}

    /** A row that puts arrangement's spacing between children and aligns them vertically by alignment. */
    public static MeasurePolicy create(SpacedArrangement arrangement, Alignment alignment, Composer composer, int changed) {
        // Always horizontal; the arrangement contributes only its spacing.
        return new RowColumnPolicy(true, arrangement.spacingDp, alignment);
    }
}
