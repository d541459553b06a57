/*
 * Holds one session id as a value: equality, hash code and text form all come from that id alone,
 * so two instances built from the same id compare equal.
 */
package unnamed;

/**
 * The details a session subscriber is handed: the new session id.
 */
public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String a) {
        this.sessionId = a;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SessionDetails && this.sessionId.equals(((SessionDetails) other).sessionId));
    }

    @Override
    public int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ')';
    }
}
