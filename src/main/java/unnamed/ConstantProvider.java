package unnamed;

import android.os.SystemClock;

/** Kind 12: uptime clock; kind 13: wall-clock time; other kinds provide the default scheduler config. */
public final class ConstantProvider implements ValueProvider {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        // Every kind other than 12 gives wall-clock time, not just 13.
        return kind == 12 ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }

    @Override
    public Object get() {
        if (kind == 12 || kind == 13) {
            return this;
        }
        // The default config is given a wall-clock provider.
        return SchedulerConfig.createDefault(new ConstantProvider(13));
    }
}
