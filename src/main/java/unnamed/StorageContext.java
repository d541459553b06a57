package unnamed;

/** Log channels handed to the database table checks. */
public final class StorageContext {
    /**
     * These are three separate channels; each check picks which one a message goes to.
     */
    public final LogChannel logChannel;
    public final LogChannel diagnostics;
    public final LogChannel infoLog;

    public StorageContext(LogChannel logChannel, LogChannel diagnostics, LogChannel infoLog) {
        this.logChannel = logChannel;
        this.diagnostics = diagnostics;
        this.infoLog = infoLog;
    }
}
