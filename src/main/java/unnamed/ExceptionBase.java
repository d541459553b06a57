package unnamed;

/**
 * Exception base whose instances are shared, so no stack trace is captured when one is made.
 */
public abstract class ExceptionBase extends Exception {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        // Returns without recording a stack, so creating the shared instances costs little.
        return this;
    }
}
