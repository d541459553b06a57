package unnamed;

/**
 * Scope of coroutines: every coroutine launched in it inherits its context.
 */
public interface CoroutineScope2 {
    /**
     * CoroutineUtils.cancel needs a job element in this context.
     */
    CoroutineContext2 getCoroutineContext();
}
