package unnamed;

/** Told of each possible pattern centre as a detector finds it. */
public interface ImageHolder {
    /**
     * Called for candidates, so a point may not end up in the result.
     */
    void foundPossibleResultPoint(PointD point);
}
