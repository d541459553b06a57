package unnamed;

/**
 * The details a session subscriber is handed: the new session id.
 */
public final class kp3 {
    public final String a;

    public kp3(String a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash use only the session id, which must not be null: both dereference it.
        return this == other || (other instanceof kp3 && this.a.equals(((kp3) other).a));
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
