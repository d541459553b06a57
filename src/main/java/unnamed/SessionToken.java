package unnamed;

/** Identity token of one orientation-sync request; a result is applied only while its token is current. */
public final class SessionToken {
    /**
     * Two tokens with the same id are not equal, since equals is not overridden.
     */
    public final long id;

    public SessionToken(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "SessionToken(" + id + ")";
    }
}
