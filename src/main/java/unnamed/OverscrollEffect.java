package unnamed;

/** A container's overscroll: whether a pointer is tracked now, and its edge effects once created. */
public final class OverscrollEffect {
    public final PointerTracker tracker = new PointerTracker();
    /**
     * Null until the edge effects are created.
     */
    public EdgeEffectHolder effectHolder;

    /** Counts the pointers that are down on the container. */
    public static final class PointerTracker {
        public int pointersDown;

        public boolean isActive() {
            return pointersDown > 0;
        }
    }
}
