package unnamed;

import java.io.Serializable;

/**
 * A failed result: holds the exception in place of the value.
 */
public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        // getClass() fails at once on null, so every instance holds an exception.
        exception.getClass();
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the exceptions with equals; for Throwables that do not override it, this means
        // the same instance.
        return other instanceof FailureResult && this.exception.equals(((FailureResult) other).exception);
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ")";
    }
}
