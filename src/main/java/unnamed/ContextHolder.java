package unnamed;

import android.content.Context;

/** The context an activity makes available once created, cleared on destroy. */
public final class ContextHolder {
    /**
     * Volatile so that a context set or cleared on one thread is seen on others.
     */
    public volatile Context context;
}
