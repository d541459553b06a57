package unnamed;

/** Measure policies of columns. */
public final class ColumnPolicies {
    private ColumnPolicies() {}

    /** A column that puts arrangement's spacing between children and aligns them horizontally by alignment. */
    public static MeasurePolicy create(SpacedArrangement arrangement, Alignment alignment, Composer composer, int changed) {
        // This is the shared row/column policy, with false selecting a column.
        return new RowColumnPolicy(false, arrangement.spacingDp, alignment);
    }
}
