/*
 * All instances feed one static counter, and a reader compares a remembered count with the current
 * one to spot a change.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/** Watches the Gservices settings: kind 1 counts each change in a, so cached reads know they are stale. */
public final class GservicesChangeObserver extends ContentObserver {
    public static final AtomicInteger CHANGE_COUNT = new AtomicInteger();
    public final int kind;

    public GservicesChangeObserver(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Increments on every change, whatever the kind or the selfChange flag.
        CHANGE_COUNT.incrementAndGet();
    }
}
