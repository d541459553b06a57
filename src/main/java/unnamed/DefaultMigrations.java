package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** The migration factory a preferences store uses when none is given: no migrations. */
public final class DefaultMigrations implements MigrationFactory {
    public static final DefaultMigrations NONE = new DefaultMigrations();

    private DefaultMigrations() {}

    @Override
    public List produceMigrations(Context context) {
        // Returns the shared empty list whatever the context, so no migration step ever runs.
        return Collections.emptyList();
    }
}
