package unnamed;

/** An alignment pattern centre with its estimated module size. */
public final class DetectionResult extends PointD {
    public final float estimatedModuleSize;

    public DetectionResult(float x, float y, float estimatedModuleSize) {
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /** True when the centre lies within one module size of (i, j) and the sizes agree. */
    public boolean aboutEquals(float moduleSize, float i, float j) {
        // i is a row, checked against y, and j is a column, checked against x.
        if (Math.abs(i - y) <= moduleSize && Math.abs(j - x) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            // The sizes agree within one pixel, or within the stored size itself. For example,
            // stored 4 and new 7.5 differ by 3.5 and pass.
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
        }
        return false;
    }

    /** The average of this centre and a new sighting of the same pattern. */
    public DetectionResult combineEstimate(float i, float j, float newModuleSize) {
        return new DetectionResult((x + j) / 2.0f, (y + i) / 2.0f, (estimatedModuleSize + newModuleSize) / 2.0f);
    }
}
