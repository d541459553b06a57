package unnamed;

/**
 * The Crashlytics subscriber to session changes; b holds the ids it stores.
 */
public final class ed0 {
    public final AqsSessionStore b;

    public ed0(AqsSessionStore b) {
        // Keeps the given store as is; no copy is made.
        this.b = b;
    }
}
