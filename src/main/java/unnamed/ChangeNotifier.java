package unnamed;

/** Sends recorded state changes to the observers that registered for them. */
public class ChangeNotifier {
    public final Object lock = new Object();
    public final ArrayWrapper observers = new ArrayWrapper(16);
    public boolean isNotifying;

    /** Whether some observer still has changes not delivered. */
    public static boolean hasPending(ChangeNotifier notifier) {
        // Scans under the lock so observers cannot be added or changes recorded mid-scan.
        synchronized (notifier.lock) {
            for (int i = 0; i < notifier.observers.size; i++) {
                if (((ObserverEntry) notifier.observers.items[i]).changed.size > 0) {
                    return true;
                }
            }
            return false;
        }
    }
}
