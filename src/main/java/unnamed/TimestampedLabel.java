/*
 * Pairs a label with the SystemClock.elapsedRealtime reading taken at construction, a monotonic
 * clock that wall-clock changes do not affect.
 */
package unnamed;

import android.os.SystemClock;

public final class TimestampedLabel {
    public final String label;
    public final long startedAtMillis;

    public TimestampedLabel(ComponentParams componentParams, String str) {
        this.label = str;
        // getClass throws if clock() returns null.
        componentParams.clock().getClass();
        this.startedAtMillis = SystemClock.elapsedRealtime();
    }
}
