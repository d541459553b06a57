package unnamed;

/** The second screen's relative pointer state: whether a drag is active and pressed, its start time and position. */
public final class RelativeState {
    public final boolean active;
    public final boolean pressed;
    public final long stamp;
    public final float x;
    public final float y;

    public RelativeState(boolean active, boolean pressed, long stamp, float x, float y) {
        this.active = active;
        this.pressed = pressed;
        this.stamp = stamp;
        this.x = x;
        this.y = y;
    }

    /** A copy with the two flags replaced; stamp and position (the defaults mask's kept fields) come from source. */
    public static RelativeState copy(RelativeState source, boolean active, boolean pressed, int defaults) {
        // A new object every time, so a state already handed out is never changed under its
        // holder.
        return new RelativeState(active, pressed, source.stamp, source.x, source.y);
    }
}
