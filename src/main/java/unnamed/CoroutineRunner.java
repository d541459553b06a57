package unnamed;

/**
 * A suspend state machine, entered again by its frame after each suspension.
 */
public abstract class CoroutineRunner {
    public abstract Object execute(Continuation continuation);

    /**
     * input is ignored; the runner is entered with continuation alone.
     */
    public static Object execute(CoroutineRunner runner, Object input, Continuation continuation) {
        return runner.execute(continuation);
    }
}
