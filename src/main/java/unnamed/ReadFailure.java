package unnamed;

/** The state of a data store whose last read failed; a later read may replace it. */
public final class ReadFailure implements SocketAdapter2 {
    public final Throwable cause;

    /**
     * The cause is kept as given; null is not rejected.
     */
    public ReadFailure(Throwable cause) {
        this.cause = cause;
    }
}
