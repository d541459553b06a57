package unnamed;

/**
 * The first frame of a coroutine started from a suspend block with a receiver, in the given
 * context (whose interceptor it can be dispatched through): as StartContinuation.
 */
public final class StartContextContinuation extends ContinuationImpl {
    private final Object receiver;
    private final Function2 block;
    private int label;

    public StartContextContinuation(Continuation completion, CoroutineContext2 context, Function2 block, Object receiver) {
        super(completion);
        // Identity check: the context must be the completion's own instance, not merely an equal
        // one.
        if (context != completion.getContext()) {
            throw new IllegalArgumentException("context must be the completion's context");
        }
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Label 0 runs the block, label 1 hands its result on, and any later resume throws.
        if (label == 0) {
            label = 1;
            // A failed starting result throws here, so the block never runs.
            ResultKt.throwOnFailure(result);
            return block.invoke(receiver, this);
        }
        if (label == 1) {
            label = 2;
            ResultKt.throwOnFailure(result);
            return result;
        }
        throw new IllegalStateException("This coroutine had already completed");
    }
}
