/*
 * Holds the file store it was given and two mutable session id strings, both null until set.
 */
package unnamed;

/**
 * The Crashlytics session (d) and the last app quality session id stored for it (g), kept in
 * the files of c.
 */
public final class AqsSessionStore {
    public final CrashlyticsFileStore fileStore;
    public String sessionId;
    public String appQualitySessionId;

    public AqsSessionStore(CrashlyticsFileStore c) {
        this.fileStore = c;
    }
}
