package unnamed;

/** Waits for the next frame. */
public interface FrameAwaiter {
}
