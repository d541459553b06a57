package unnamed;

/** The best alignment found so far on one axis while dragging an element. */
public final class SnapResult {
    public int value;
    public int offset;
    /**
     * Starts at Integer.MAX_VALUE so the first candidate is always closer; found stays false until
     * a candidate is taken.
     */
    public int distance = Integer.MAX_VALUE;
    public boolean found;

    public SnapResult(int value) {
        this.value = value;
    }
}
