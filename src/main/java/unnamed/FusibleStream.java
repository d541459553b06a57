package unnamed;

/**
 * A stream that can merge a following context change or buffer into itself.
 */
public interface FusibleStream {
    /**
     * Returns the fused stream; capacity and overflow describe the buffer to merge in.
     */
    AsyncStream fuse(CoroutineContext2 context, int capacity, OverflowPolicy overflow);
}
