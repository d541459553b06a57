package unnamed;

/**
 * The Crashlytics session (d) and the last app quality session id stored for it (g), kept in
 * the files of c.
 */
public final class AqsSessionStore {
    public final j81 c;
    /**
     * Both fields are null until set; the constructor fills in neither.
     */
    public String d;
    public String g;

    public AqsSessionStore(j81 c) {
        this.c = c;
    }
}
