package unnamed;

/** Counts the lifecycle callbacks handed to registered listeners. */
public final class CallbackDispatch {
    private static final java.util.concurrent.atomic.AtomicInteger notified = new java.util.concurrent.atomic.AtomicInteger();

    private CallbackDispatch() {
    }

    public static void notifyCallback() {
        notified.incrementAndGet();
    }

    public static int notifiedCount() {
        return notified.get();
    }
}
