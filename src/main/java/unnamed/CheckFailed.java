package unnamed;

/** The check failed; code says at which step (the last source's failure when every source failed). */
public final class CheckFailed extends UpdateResult {
    public final FailureCode code;

    public CheckFailed(FailureCode code) {
        // Rejecting null here means toString never prints a null code.
        if (code == null) {
            throw new NullPointerException("code");
        }
        this.code = code;
    }

    @Override
    public String toString() {
        return "CheckFailed(code=" + code + ")";
    }
}
