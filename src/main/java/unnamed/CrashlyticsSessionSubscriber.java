/*
 * Keeps the AqsSessionStore given at construction in a public final field for code that records
 * session ids.
 */
package unnamed;

/**
 * The Crashlytics subscriber to session changes; appQualitySessionsStore holds the ids it stores.
 */
public final class CrashlyticsSessionSubscriber {
    public final AqsSessionStore appQualitySessionsStore;

    public CrashlyticsSessionSubscriber(AqsSessionStore b) {
        this.appQualitySessionsStore = b;
    }
}
