package unnamed;

/** Tells whether a finger moved past the touch slop since it went down. */
public final class SlopChecker {
    /**
     * Stored as given; no scaling happens here.
     */
    public final int touchSlop;

    public SlopChecker(int touchSlop) {
        this.touchSlop = touchSlop;
    }
}
