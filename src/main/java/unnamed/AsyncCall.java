package unnamed;

/** A call that starts asynchronous work and returns its TaskResult. */
public interface AsyncCall {
    /**
     * Declared to throw Exception, so callers must handle any checked failure.
     */
    Object call() throws Exception;
}
