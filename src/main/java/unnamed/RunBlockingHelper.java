/*
 * Runs a suspending block to completion on the calling thread. The block is started with a
 * completion that stores its result in a shared one-slot array, and the caller waits on that array
 * until the result replaces the suspended marker.
 */
package unnamed;

/** Static helpers: a blocking run of a coroutine block, and a null check. */
public final class RunBlockingHelper {
    private RunBlockingHelper() {}

    /**
     * runBlocking: runs block(scope, completion) on this thread in context and waits until it
     * has finished; answers its result, or throws its failure.
     */
    public static Object runBlocking(CoroutineContext2 context, Function2 block) {
        // The slot starts as the suspended marker; any other value means the block has finished.
        Object[] outcome = {CoroutineSingletons.COROUTINE_SUSPENDED};
        Continuation completion = new Continuation() {
            @Override
            public CoroutineContext2 getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                synchronized (outcome) {
                    outcome[0] = result;
                    outcome.notifyAll();
                }
            }
        };
        Object result = block.invoke(CoroutineUtils.createScope(context), completion);
        // A block that finishes without suspending returns its result directly and skips the wait.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            synchronized (outcome) {
                // Looping on the slot guards against spurious wakeups, and a resume that came
                // before wait was entered ends the loop at once.
                while (outcome[0] == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    try {
                        outcome.wait();
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored before throwing, so callers further up
                        // can still see it.
                        Thread.currentThread().interrupt();
                        throw new IllegalStateException("Interrupted while waiting for a blocking coroutine", e);
                    }
                }
                result = outcome[0];
            }
        }
        // A failure result is rethrown here; a success is returned as it is.
        ResultKt.throwOnFailure(result);
        return result;
    }

    /** Throws NullPointerException with message when value is null. */
    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
