package unnamed;

/** The autofill content type a semantics node declares (username, password, ...). */
public final class ContentType {
    public final String hint;

    /**
     * The hint is kept exactly as passed and is not checked against any list of known values.
     */
    public ContentType(String hint) {
        this.hint = hint;
    }
}
