package unnamed;

/** A monotonic frame clock carried in a coroutine context under ContextKeys.frameClockKey. */
public interface FrameClock extends ContextElement {
    /**
     * Every implementation shares this one key unless it overrides it, so a lookup by
     * frameClockKey finds any clock.
     */
    @Override
    default CoroutineContext getKey() {
        return ContextKeys.frameClockKey;
    }

    /** Suspends until the next frame, then returns what onFrame returns for the frame time in nanoseconds. */
    Object withFrame(Callback onFrame, kotlin.coroutines.Continuation<? super Object> continuation);
}
