package unnamed;

import android.content.Context;

/**
 * What a backend is created with: the context, both clocks and the backend's name.
 */
public final class CreationContext {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    public CreationContext(Context context, Clock wallClock, Clock monotonicClock, String backendName) {
        // Context and backend name are required; the clocks may be null. The message calls the
        // context applicationContext.
        if (context == null) {
            throw new NullPointerException("Null applicationContext");
        }
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
