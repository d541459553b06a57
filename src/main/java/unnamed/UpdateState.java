package unnamed;

/** The cached update (or null) and the last attempt, success and failure of update discovery. */
public final class UpdateState {
    public final CachedUpdate cachedUpdate;
    public final long lastAttempt;
    public final long lastSuccess;
    public final long lastFailure;
    public final String lastFailureCode;

    public UpdateState(CachedUpdate cachedUpdate, long lastAttempt, long lastSuccess, long lastFailure, String lastFailureCode) {
        this.cachedUpdate = cachedUpdate;
        this.lastAttempt = lastAttempt;
        this.lastSuccess = lastSuccess;
        this.lastFailure = lastFailure;
        this.lastFailureCode = lastFailureCode;
    }
}
