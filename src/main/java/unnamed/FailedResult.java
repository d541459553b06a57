/*
 * Holds a FailureCause as a result state, with equality by identity of that cause.
 */
package unnamed;

public final class FailedResult implements ResultState {
    public final FailureCause failure;

    public FailedResult(FailureCause failure) {
        // getClass() throws NullPointerException on a null failure, so a FailedResult always holds
        // a cause.
        failure.getClass();
        this.failure = failure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedResult)) {
            return false;
        }
        // Causes are compared by reference, not equals; the same reference always yields the same
        // hashCode, so the two stay consistent.
        return this.failure == ((FailedResult) obj).failure;
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(failure=" + this.failure + ")";
    }
}
