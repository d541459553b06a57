package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * Boxed result of a computation: value is the result, or a FailureResult when it failed.
 */
public final class ResultUtils implements Serializable {
    public final Object value;

    public ResultUtils(Object value) {
        this.value = value;
    }

    /**
     * The exception of a failed raw result, or null when it succeeded.
     */
    public static Throwable exceptionOrNull(Object value) {
        // Any other value, including null, counts as success.
        return value instanceof FailureResult ? ((FailureResult) value).exception : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResultUtils && Objects.equals(this.value, ((ResultUtils) other).value);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal values give equal hashes, and null gives 0.
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        // A success prints as "Success(5)" for value 5; a failure prints as its own text.
        return this.value instanceof FailureResult ? this.value.toString() : "Success(" + this.value + ")";
    }
}
