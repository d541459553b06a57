package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

/** Records the days on which the app ran, per storage key, for the registered consumers; work runs on the executor. */
public final class HeartbeatTracker {
    public final Context context;
    public final String storageKey;
    public final Set consumers;
    public final ServiceProvider userAgentProvider;
    public final Executor executor;

    /**
     * Stores each argument as given. The consumers set is shared with the caller, not copied.
     */
    public HeartbeatTracker(Context context, String storageKey, Set consumers, ServiceProvider userAgentProvider, Executor executor) {
        this.context = context;
        this.storageKey = storageKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
