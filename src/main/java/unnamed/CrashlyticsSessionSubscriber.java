package unnamed;

/**
 * The Crashlytics subscriber to session changes; b holds the ids it stores.
 */
public final class CrashlyticsSessionSubscriber {
    public final AqsSessionStore b;

    public CrashlyticsSessionSubscriber(AqsSessionStore b) {
        this.b = b;
    }
}
