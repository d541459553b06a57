package unnamed;

/**
 * The first frame of a coroutine started from a suspend block with a receiver, in a context with
 * no elements: its first resume runs the block, its second hands the block's result on.
 */
public final class StartContinuation extends BaseContinuation {
    private final Object receiver;
    private final Function2 block;
    private int label;

    public StartContinuation(Continuation completion, Object receiver, Function2 block) {
        // Always uses Suspended.INSTANCE as its context, the elementless case.
        super(completion, Suspended.INSTANCE);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Label 0 runs the block, label 1 returns the result it resumed with, and a third resume
        // throws.
        if (label == 0) {
            label = 1;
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
