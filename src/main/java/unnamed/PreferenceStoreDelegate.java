package unnamed;

/**
 * A property delegate for a named preferences store: the migrations it runs before its first
 * read (the caller's, then the defaults) and the scope its reads and writes run in.
 */
public final class PreferenceStoreDelegate {
    public final String name;
    public final MigrationFactory migrations;
    /**
     * Run after migrations, so the caller's steps see the stored data before the defaults change
     * it.
     */
    public final MigrationFactory defaultMigrations;
    public final CoroutineScope2 scope;

    public PreferenceStoreDelegate(String name, MigrationFactory migrations, MigrationFactory defaultMigrations,
            CoroutineScope2 scope) {
        this.name = name;
        this.migrations = migrations;
        this.defaultMigrations = defaultMigrations;
        this.scope = scope;
    }
}
