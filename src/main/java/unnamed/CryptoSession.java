package unnamed;

/** The parameter set that a session's key block belongs to, known by name. */
public final class CryptoSession {
    public final String name;

    public CryptoSession(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives just the name, with no class prefix.
        return name;
    }
}
