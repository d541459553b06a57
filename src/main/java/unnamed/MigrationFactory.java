package unnamed;

import android.content.Context;

import java.util.List;

/** Produces the migrations a preferences store runs, for a context, before its first read. */
public interface MigrationFactory {
    /**
     * This is a raw List, so its element type is not checked at compile time.
     */
    List produceMigrations(Context context);
}
