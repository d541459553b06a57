/*
 * Two fixed continuations told apart by kind. Kind 0, ALREADY_COMPLETE, throws
 * IllegalStateException from getContext and resumeWith and returns that message from toString. Any
 * other kind, such as PENDING, reports Suspended.INSTANCE as its context and ignores resumed
 * results.
 */
package unnamed;

public final class EmptyContinuation implements Continuation {

    @Override
    public final CoroutineContext2 getContext() {
        switch (kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
        default:
            return Suspended.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object result) {
        switch (this.kind) {
        case 0:
            throw new IllegalStateException("This continuation is already complete");
        default:
            return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "This continuation is already complete";
        default:
            return super.toString();
        }
    }

    private final void discard(Object result) {}

    /**
     * Read by each override, where only 0 is special-cased.
     */
    public final int kind;

    public EmptyContinuation(int i) {
        this.kind = i;
    }

    public static final EmptyContinuation ALREADY_COMPLETE = new EmptyContinuation(0);
    public static final EmptyContinuation PENDING = new EmptyContinuation(1);
}
