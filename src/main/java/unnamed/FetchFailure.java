package unnamed;

/** A source's failed fetch: the code and, optionally, the failing exception's class name. */
public final class FetchFailure {
    public final FailureCode code;
    public final String detail;

    public FetchFailure(FailureCode code, String detail) {
        this.code = code;
        // detail may be null, as the one-argument constructor passes it.
        this.detail = detail;
    }

    public FetchFailure(FailureCode code) {
        this(code, null);
    }
}
