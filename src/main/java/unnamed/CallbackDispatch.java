package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the lifecycle callbacks handed to registered listeners. */
public final class CallbackDispatch {
    /**
     * Atomic, so notifications from any thread are counted without a lock.
     */
    private static final AtomicInteger notified = new AtomicInteger();

    private CallbackDispatch() {
    }

    public static void notifyCallback() {
        notified.incrementAndGet();
    }

    public static int notifiedCount() {
        return notified.get();
    }
}
