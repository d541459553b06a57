package unnamed;

import java.util.concurrent.ExecutorService;

/** The measurement host: its logs, flags and worker, and the trigger checks its receiver asks for. */
public final class AppHost {
    public final StorageContext storage;
    public final FlagConfig config;
    public final ExecutorService tasks;
    public int triggerChecks;

    public AppHost(StorageContext storage, FlagConfig config, ExecutorService tasks) {
        this.storage = storage;
        this.config = config;
        this.tasks = tasks;
    }

    /**
     * Throws IllegalStateException for a null component, so a caller fails at this check rather
     * than later on a null field.
     */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
