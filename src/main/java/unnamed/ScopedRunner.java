package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * pending starts empty; state is a new snapshot state holding null.
 */
public final class ScopedRunner {
    public final AtomicReference pending = new AtomicReference<>(null);
    public final MutableState state = CallbackRegistry.mutableStateOf(null);

    /**
     * Runs scopedBlock in a new coroutine scope bound to this runner and suspends via
     * continuation.
     */
    public static Object runScoped(ScopedRunner scopedRunner, ScopedBlock scopedBlock, SuspendLambdaBase continuation) {
        scopedRunner.getClass();
        return CoroutineUtils.runInScope(new ScopedBlockLambda(scopedRunner, scopedBlock, null), continuation);
    }
}
