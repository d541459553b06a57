package unnamed;

/** Tracks a packed size and the anchor it positions against. */
public class SizeTracker {
    /**
     * Both are stored as given, not copied.
     */
    public final ReadableState size;
    public final NodeSourceImpl anchor;

    public SizeTracker(ReadableState size, NodeSourceImpl anchor) {
        this.size = size;
        this.anchor = anchor;
    }
}
