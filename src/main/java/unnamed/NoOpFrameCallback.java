package unnamed;

public final class NoOpFrameCallback {
    private NoOpFrameCallback() {
    }

    /** A frame callback that only marks the frame as seen; it takes the frame time in nanoseconds. */
    public static final Callback NO_OP = frameTimeNanos -> Unit.INSTANCE;
}
