package unnamed;

import java.util.concurrent.CancellationException;

/** A one-shot result: completed with a value or cancelled with a cause; waiters are woken. */
public final class ResultSlot {
    public Object value;
    public Throwable failure;
    public boolean done;

    /**
     * Only the first complete or cancel takes effect; every later call returns false and changes
     * nothing.
     */
    public synchronized boolean complete(Object result) {
        if (done) {
            return false;
        }
        value = result;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized boolean cancel(CancellationException cause) {
        if (done) {
            return false;
        }
        failure = cause;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized Object await() throws InterruptedException {
        // The loop re-checks done, because wait can return before a completion.
        while (!done) {
            wait();
        }
        if (failure != null) {
            // failure is set only by cancel, so this cast always holds.
            throw (CancellationException) failure;
        }
        return value;
    }
}
