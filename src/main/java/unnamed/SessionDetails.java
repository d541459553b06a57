package unnamed;

/**
 * The details a session subscriber is handed: the new session id.
 */
public final class SessionDetails {
    public final String a;

    public SessionDetails(String a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SessionDetails && this.a.equals(((SessionDetails) other).a));
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return "SessionDetails(sessionId=" + this.a + ')';
    }
}
