package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Why the runtime cancelled a job; kind 0: its coroutine scope left the composition.
 */
public final class CancellationCause extends CancellationException {
    public final int kind;

    public CancellationCause(int kind) {
        super(kind == 0 ? "The coroutine scope left the composition" : "Cancelled by the compose runtime");
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // An empty trace avoids the cost of capturing one on every cancel.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
