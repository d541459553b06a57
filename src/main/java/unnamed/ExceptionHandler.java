package unnamed;

/** A process-wide handler of uncaught coroutine exceptions. */
public interface ExceptionHandler {
    /**
     * Implementations are found through ServiceLoader, so each needs a public no-argument
     * constructor.
     */
    void handle(Throwable exception);
}
