package unnamed;

/** Starts suspend blocks that are not compiled coroutine frames. */
public final class SuspendHelper {
    private SuspendHelper() {}

    /** Runs block with receiver and completion; returns its result, or the suspension marker when it suspended. */
    public static Object invokeWrapped(SuspendBlock block, Object receiver, Continuation completion) {
        // The block gets no wrapping or context handling; its own invoke decides whether it
        // suspends.
        return block.invoke(receiver, completion);
    }
}
