package unnamed;

import android.os.Messenger;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Messages for a bound service's Messenger: queued while unbound, sent once the Messenger arrives.
 */
public final class MessengerQueue {
    public final LinkedBlockingDeque pendingQueue = new LinkedBlockingDeque();
    public final CoroutineContext2 context;
    /**
     * Null while unbound. pendingQueue holds the messages until it is set.
     */
    public Messenger messenger;

    public MessengerQueue(CoroutineContext2 context) {
        this.context = context;
    }
}
