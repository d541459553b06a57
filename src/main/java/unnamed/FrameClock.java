package unnamed;

/** A monotonic frame clock carried in a coroutine context under ContextKeys.frameClockKey. */
public interface FrameClock extends ContextElement {
    @Override
    default CoroutineContext getKey() {
        return ContextKeys.frameClockKey;
    }
}
