package unnamed;

import android.content.Context;

/**
 * What every transport backend is created with: the application context and the two clocks.
 */
public final class CreationContextFactory {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public CreationContextFactory(Context context, Clock wallClock, Clock monotonicClock) {
        // Unlike CreationContext, no argument is checked for null here.
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
