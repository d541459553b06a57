package unnamed;

/**
 * The Crashlytics session (d) and the last app quality session id stored for it (g), kept in
 * the files of c.
 */
public final class AqsSessionStore {
    public final CrashlyticsFileStore c;
    public String d;
    public String g;

    public AqsSessionStore(CrashlyticsFileStore c) {
        this.c = c;
    }
}
